package result;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. Hears the result of a tools ad load.
 */
public interface AdResultCallback {
    void onResult(boolean success, String message);
}
