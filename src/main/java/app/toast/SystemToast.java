package app.toast;

/**
 * A toast shown by the platform.
 */
public class SystemToast extends ToastImpl {
    public SystemToast(ToastUtils utils) {
        super(utils);
    }

    @Override
    public void show() {
        toast.show();
    }

    @Override
    public void cancel() {
        toast.cancel();
    }
}
