package com.qq.e.ads;

import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT (Tencent ad) SDK, which cannot be had: only the members this app calls; ads
 * never fill. Posts the SDK's "no ad" error (5004) to the main thread.
 */
public final class NoFill {
    private NoFill() {
    }

    public static AdError error() {
        return new AdError(5004, "no ad");
    }

    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
