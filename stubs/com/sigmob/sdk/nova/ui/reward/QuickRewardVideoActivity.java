package com.sigmob.sdk.nova.ui.reward;

import android.app.Activity;

/**
 * Stand-in for the Sigmob ad SDK (kept under the names the callers use), which cannot be had: only
 * the members this app calls.
 */
public class QuickRewardVideoActivity extends Activity {
    public static void r(QuickRewardVideoActivity activity) {
    }
}
