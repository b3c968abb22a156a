/*
 * Logs each uncaught exception with its thread name, then hands it to the handler that was the
 * default when this one was built. When there was no earlier handler, the exception is only
 * logged.
 */
package crash

import android.util.Log

/**
 * 全局未捕获异常处理：记录崩溃日志，再交给之前设置的处理器（系统默认处理器会结束进程）。
 */
class CrashHandler(
    private val previous: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler(),
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Log.e("CrashHandler", "未捕获异常，线程: ${thread.name}", throwable)
        previous?.uncaughtException(thread, throwable)
    }
}
