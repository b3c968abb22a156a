package com.bytedance.sdk.openadsdk;

import android.content.Context;

import app.ads.callback.AdEventDispatcher;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.qq.e.ads.splash.SplashAD;

/**
 * Stand-in for the mediation ad SDK (CSJ/Pangle with mediation), which cannot be had: only the
 * members this app calls; ads never fill. Loads ads through the GDT adapter; none ever fills.
 */
public class TTAdNative {
    private final Context context;

    public TTAdNative(Context context) {
        this.context = context;
    }

    /** The result of a splash ad load. */
    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    /**
     * Hands the request to the GDT adapter, as the mediation SDK does: the adapter's splash loader
     * ({@link u7.d1_2}) fetches a GDT {@link SplashAD} for the slot's code id with the adapter's
     * listener, {@link AdEventDispatcher} of kind 0 (every kind but 9, 10 and 12 is the splash
     * listener). The loader's failure (event 8125: code at 8014, message at 8015) ends here in
     * onSplashLoadFail; GDT never fills, so that is the only answer.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMs) {
        u7.d1_2 loader = new u7.d1_2();
        loader.c = new MediationAdLoaderBaseFunction() {
        };
        loader.c.callback = values -> {
            if (Integer.valueOf(8125).equals(values.get(-99999987))) {
                listener.onSplashLoadFail(new CSJAdError((Integer) values.get(8014), (String) values.get(8015)));
            }
            return null;
        };
        loader.b = new SplashAD(context, slot.getCodeId(), new AdEventDispatcher(loader, 0), timeoutMs);
        loader.b.fetchAdOnly();
    }
}
