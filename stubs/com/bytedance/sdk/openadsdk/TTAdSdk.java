package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the mediation ad SDK (CSJ/Pangle with mediation), which cannot be had: only the
 * members this app calls; ads never fill.
 * init keeps the config; start reports success and from then on the SDK is ready. Every ad load
 * ends in the SDK's own "no ad" callback.
 */
public final class TTAdSdk {
    /** The result of start. */
    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    private static volatile boolean initialized;
    private static volatile boolean ready;
    private static volatile TTAdConfig config;
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        initialized = true;
    }

    /** Reports success on the main thread; fails with 4000 when init was not called first. */
    public static void start(Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!initialized) {
                if (callback != null) {
                    callback.fail(4000, "init not called");
                }
                return;
            }
            ready = true;
            if (callback != null) {
                callback.success();
            }
        });
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static boolean isInitSuccess() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /** Takes new privacy choices for the mediated networks. */
    public static void updateMediationPrivacyConfig(TTCustomController controller) {
        if (config != null) {
            config.customController = controller;
        }
    }
}
