package app.toast;

import android.graphics.drawable.Drawable;

import androidx.annotation.StringRes;

import java.lang.ref.WeakReference;

import app.task.DispatchRunnable;
import app.transition.AppContextHolder;

/**
 * The app's toast. A ToastUtils holds the look of a toast ([icons]: left, top, right, bottom);
 * [DEFAULT] is the one show uses. show builds and shows the toast on the main thread
 * (DispatchRunnable kind 6); [lastToastRef] is the toast on screen, cancelled by the next.
 */
public class ToastUtils {
    public static final ToastUtils DEFAULT = new ToastUtils();
    public static WeakReference<ToastImpl> lastToastRef;

    public final Drawable[] icons = new Drawable[4];

    public static void show(CharSequence text) {
        MainThread.post(new DispatchRunnable(text));
    }

    public static void show(@StringRes int res) {
        show(AppContextHolder.getAppContext().getText(res));
    }

    /** Cancels the toast on screen, if any. */
    public static void cancelLast() {
        ToastImpl last = lastToastRef != null ? lastToastRef.get() : null;
        if (last != null) {
            last.cancel();
        }
        lastToastRef = null;
    }
}
