package logging;

import android.util.Log;

/**
 * Stand-in for a class of the test tools' JS bridge (kept under the name the callers use), which
 * cannot be had: only the members this app calls. The bridge's log; [debugEnabled] switches it on.
 */
public final class JsBridgeLog {
    public static boolean debugEnabled;

    private JsBridgeLog() {
    }

    public static void logDebug(String message) {
        if (debugEnabled) {
            Log.d("JsBridge2", message);
        }
    }

    public static void logInfo(String message) {
        if (debugEnabled) {
            Log.i("JsBridge2", message);
        }
    }

    public static void logError(String message, Throwable error) {
        if (debugEnabled) {
            Log.e("JsBridge2", message, error);
        }
    }
}
