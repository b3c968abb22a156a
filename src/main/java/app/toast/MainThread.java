/*
 * Queues Runnables on the main looper through one shared Handler, either at once or after a delay
 * in milliseconds, from any calling thread.
 */
package app.toast;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread.
 */
public final class MainThread {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    public static void post(Runnable task) {
        HANDLER.post(task);
    }

    public static void postDelayed(Runnable task, long delayMs) {
        HANDLER.postDelayed(task, delayMs);
    }
}
