package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.NoFill;

/**
 * Stand-in for the GDT (Tencent ad) SDK, which cannot be had: only the members this app calls; ads
 * never fill.
 */
public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    /** The server-bidding form: {@code adm} is the won bid's payload. */
    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String adm) {
        this(context, posId, listener);
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    /** Ends in onNoAD. */
    public void loadData(int count) {
        NoFill.post(() -> listener.onNoAD(NoFill.error()));
    }
}
