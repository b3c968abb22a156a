package com.bytedance.sdk.openadsdk.core.component.reward.activity;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for a class of the CSJ/Pangle ad SDK (kept under the name the callers use), which cannot
 * be had: only the members this app calls. The full-screen video page: [b] set once its show was
 * logged, [kn_2] the ad, [o] the event.
 */
public class TTFullScreenVideoActivity extends Activity {
    public final AtomicBoolean b = new AtomicBoolean(false);
    public Object kn_2;
    public Object o;
}
