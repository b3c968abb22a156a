package app.webad.task;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Threads of the GDT adapter: [post] runs on the main thread, [execute] and [submit] on a worker;
 * [record] (also called [log]) notes that an ad was shown.
 */
public final class AdapterThreads {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private AdapterThreads() {
    }

    public static void record(Context context, String source) {
        Log.d("TMe", "ad shown by " + source);
    }

    public static void log(Activity activity, String source) {
        record(activity, source);
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void execute(Runnable task) {
        WORKER.execute(task);
    }

    public static Future submit(Callable task) {
        return WORKER.submit(task);
    }
}
