package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.NoFill;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Stand-in for the GDT (Tencent ad) SDK, which cannot be had: only the members this app calls; ads
 * never fill.
 */
public class NativeExpressAD {
    /** The listener of an express ad load. */
    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> views);
    }

    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.listener = listener;
    }

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener, String adm) {
        this.listener = listener;
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setVideoOption(VideoOption option) {
    }

    /** Ends in onNoAD. */
    public void loadAD(int count) {
        NoFill.post(() -> listener.onNoAD(NoFill.error()));
    }
}
