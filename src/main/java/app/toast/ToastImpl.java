package app.toast;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import app.transition.AppContextHolder;

/**
 * One toast being shown: its look ([utils]), the platform [toast] and the view it shows.
 */
public abstract class ToastImpl {
    public final ToastUtils utils;
    public final Toast toast;
    public View toastView;

    @SuppressLint("ShowToast")
    public ToastImpl(ToastUtils utils) {
        this.utils = utils;
        this.toast = Toast.makeText(AppContextHolder.getAppContext(), "", Toast.LENGTH_SHORT);
    }

    /** Called after toastView changed. */
    public void updateView() {
    }

    public abstract void show();

    public abstract void cancel();
}
