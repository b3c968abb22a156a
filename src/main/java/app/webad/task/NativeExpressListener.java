/*
 * Turns one express native load result into one mediation callback: a failure carrying the error's
 * code or the fixed code 80001, or a success with the first loaded view.
 */
package app.webad.task;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Result of a GDT express native load, passed to the loader's mediation callback.
 */
public final class NativeExpressListener implements NativeExpressAD.NativeExpressADListener {
    public final GdtNativeLoader loader;

    public NativeExpressListener(GdtNativeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onNoAD(AdError error) {
        // A null error still ends the load with a failure, using code 80001 and a fixed message.
        if (error != null) {
            loader.adapter.notifyAdFailed(error.getErrorCode(), error.getErrorMsg());
        } else {
            loader.adapter.notifyAdFailed(80001, "error is null");
        }
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> views) {
        if (views == null || views.isEmpty()) {
            loader.adapter.notifyAdFailed(80001, "load list is empty");
            return;
        }
        // Only the first view is reported; any further views in the list are not passed on.
        loader.adapter.notifyAdSuccess(views.get(0), null);
    }
}
