package com.qq.e.ads.splash;

import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.NoFill;
import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT (Tencent ad) SDK, which cannot be had: only the members this app calls; ads
 * never fill.
 */
public class SplashAD extends LiteAbstractAD {
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int timeout) {
        this.posId = posId;
        this.listener = listener;
    }

    /** Ends in onNoAD: the no-ad code, and a message that names the slot. */
    public void fetchAdOnly() {
        NoFill.post(() -> listener.onNoAD(new AdError(NoFill.error().getErrorCode(), "no ad for " + posId)));
    }
}
