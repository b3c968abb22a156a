package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.NoFill;

/**
 * Stand-in for the GDT (Tencent ad) SDK, which cannot be had: only the members this app calls; ads
 * never fill.
 */
public class RewardVideoAD extends LiteAbstractAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    /** Ends in onError with the no-ad code. */
    public void loadAD() {
        NoFill.post(() -> listener.onError(NoFill.error()));
    }

    public void showAD(Activity activity) {
    }
}
