/*
 * Shows short toasts from any thread by posting to the main looper, using the app context from
 * ContextProvider.
 */
package app.common

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import utils.ContextProvider

/**
 * 在主线程弹出短提示，可在任意线程调用。
 */
object ToastUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun show(@StringRes resId: Int) {
        show(ContextProvider.getContext().getString(resId))
    }

    @JvmStatic
    fun show(text: String) {
        // Posting defers the toast, so the call returns before the toast appears.
        mainHandler.post { Toast.makeText(ContextProvider.getContext(), text, Toast.LENGTH_SHORT).show() }
    }
}
