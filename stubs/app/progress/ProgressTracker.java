package app.progress;

import android.os.Handler;

/**
 * Stand-in for a class of the test tools' JS bridge / helpers (kept under the name the callers
 * use), which cannot be had: only the members this app calls. A page's load progress and the
 * handler that shows messages on it.
 */
public class ProgressTracker {
    public Handler handler;
    public int progress;

    public int getProgress() {
        return progress;
    }
}
