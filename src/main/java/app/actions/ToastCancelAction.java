package app.actions;

import app.toast.ToastUtils;

/**
 * A toast action run on the main thread; kind 2 cancels the toast on screen.
 */
public final class ToastCancelAction implements Runnable {
    public final int kind;

    public ToastCancelAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ToastUtils.cancelLast();
        }
    }
}
