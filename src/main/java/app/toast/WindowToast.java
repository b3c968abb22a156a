/*
 * Shows toastView as its own window of the given layout type. It falls back to the platform toast
 * when type is 0, when no view is set, or when WindowManager.addView throws. The windowManager
 * field records that the view is attached: show sets it, and cancel removes the view and clears
 * the field. cancel always cancels the platform toast, so a second cancel only does that last
 * step.
 */
package app.toast;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import app.task.DispatchRunnable;
import app.transition.AppContextHolder;

/**
 * A toast added straight to a window of [type] (a WindowManager layout type), for when the
 * platform toast would not show; type 0 falls back to the platform toast. It is removed after
 * two seconds (DispatchRunnable kind 7).
 */
public class WindowToast extends ToastImpl {
    public final int type;
    private WindowManager windowManager;

    public WindowToast(int type) {
        this(ToastUtils.DEFAULT, type);
    }

    public WindowToast(ToastUtils utils, int type) {
        super(utils);
        this.type = type;
    }

    @Override
    public void show() {
        if (type == 0 || toastView == null) {
            toast.show();
            return;
        }
        Context context = AppContextHolder.getAppContext();
        // FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCHABLE leave key focus and touches to the windows
        // below.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // With bottom gravity, y is a pixel offset up from the bottom edge.
        params.y = 200;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        try {
            windowManager.addView(toastView, params);
        } catch (Exception e) {
            // Cleared so that cancel does not try to remove a view that was never added.
            windowManager = null;
            toast.show();
            return;
        }
        MainThread.postDelayed(new DispatchRunnable(this, 7), 2000L);
    }

    public void dismiss() {
        cancel();
    }

    @Override
    public void cancel() {
        if (windowManager != null && toastView != null) {
            try {
                windowManager.removeViewImmediate(toastView);
            } catch (Exception ignored) {
            }
            windowManager = null;
        }
        toast.cancel();
    }
}
