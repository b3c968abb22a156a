package k2;

/**
 * Stand-in for a class of the test tools' JS bridge (kept under the name the callers use), which
 * cannot be had: only the members this app calls. A debug switch of the bridge.
 */
public final class b_2 {
    public static boolean c_3;

    private b_2() {
    }
}
