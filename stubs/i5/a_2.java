package i5;

import android.util.Log;

/**
 * Stand-in for a class of the test tools' JS bridge (kept under the name the callers use), which
 * cannot be had: only the members this app calls. The bridge's log; [c_3] switches debug output on.
 */
public final class a_2 {
    public static boolean c_3;

    private a_2() {
    }

    public static void b(String message) {
        if (c_3) {
            Log.d("JsBridge2", message);
        }
    }

    public static void c(String message) {
        if (c_3) {
            Log.i("JsBridge2", message);
        }
    }
}
