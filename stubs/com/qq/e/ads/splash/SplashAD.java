package com.qq.e.ads.splash;

import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.NoFill;

/**
 * Stand-in for the GDT (Tencent ad) SDK, which cannot be had: only the members this app calls; ads
 * never fill.
 */
public class SplashAD extends LiteAbstractAD {
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int timeout) {
        this.listener = listener;
    }

    /** Ends in onNoAD. */
    public void fetchAdOnly() {
        NoFill.post(() -> listener.onNoAD(NoFill.error()));
    }
}
