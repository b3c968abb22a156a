package util;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls.
 */
public final class AppConstants {
    public static int featureId;

    private AppConstants() {
    }
}
