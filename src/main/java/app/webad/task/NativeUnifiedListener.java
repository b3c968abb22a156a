/*
 * Turns a self-rendered native load result into mediation callbacks on loader.adapter. No ads or
 * an error gives one failure; otherwise each ad is wrapped with the stored context and reported as
 * its own success.
 */
package app.webad.task;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Result of a GDT self-rendered native load: each ad is wrapped in a GdtUnifiedNativeAd and passed
 * to the loader's mediation callback.
 */
public final class NativeUnifiedListener implements NativeADUnifiedListener {
    public final GdtNativeLoader loader;
    public final MediationAdSlotValueSet slot;
    public final Context context;

    public NativeUnifiedListener(GdtNativeLoader loader, MediationAdSlotValueSet slot, Context context) {
        this.loader = loader;
        this.slot = slot;
        this.context = context;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        // A null list and an empty list both fail with code 80001.
        if (ads == null || ads.isEmpty()) {
            loader.adapter.notifyAdFailed(80001, "load list is empty");
            return;
        }
        // Unlike the express listener, every non-null entry gets its own notifyAdSuccess, so three
        // ads give three callbacks. Null entries are skipped, so a list holding only nulls reports
        // neither success nor failure.
        for (NativeUnifiedADData data : ads) {
            if (data != null) {
                GdtUnifiedNativeAd ad = new GdtUnifiedNativeAd(loader.adapter, data, context, null);
                loader.adapter.notifyAdSuccess(ad, null);
            }
        }
    }

    @Override
    public void onNoAD(AdError error) {
        // A null error still ends the load with a failure, using code 80001.
        if (error != null) {
            loader.adapter.notifyAdFailed(error.getErrorCode(), error.getErrorMsg());
        } else {
            loader.adapter.notifyAdFailed(80001, "error is null");
        }
    }
}
