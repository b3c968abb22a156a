/*
 * Forwards a bound native ad's exposure and click to the owner's mediation ad as a one-entry
 * sparse array; ad errors and status changes are ignored.
 */
package app.webad.task;

import android.util.SparseArray;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

/**
 * Passes the events of a bound GDT native ad to the mediation ad: exposure 1008, click 1009.
 */
public final class AdEventListener implements NativeADEventListener {
    public final GdtUnifiedNativeAd owner;

    public AdEventListener(GdtUnifiedNativeAd owner) {
        this.owner = owner;
    }

    private void send(int event) {
        // With no mediation ad attached to the owner, the event is dropped rather than queued.
        if (owner.mGMAd != null) {
            SparseArray<Object> values = new SparseArray<>();
            values.put(-99999987, event);
            owner.mGMAd.apply(values);
        }
    }

    @Override
    public void onADExposed() {
        send(1008);
    }

    @Override
    public void onADClicked() {
        send(1009);
    }

    @Override
    public void onADError(AdError error) {
    }

    @Override
    public void onADStatusChanged() {
    }
}
