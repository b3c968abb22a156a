package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the mediation ad SDK (CSJ/Pangle with mediation), which cannot be had: only the
 * members this app calls; ads never fill.
 */
public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** No plugin extras are offered. */
    public <T> T getExtra(Class<T> type, Bundle args) {
        return null;
    }

    public String getSDKVersion() {
        return "0";
    }
}
