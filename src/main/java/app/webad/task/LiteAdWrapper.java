/*
 * Shows a full-screen ad held as its common base type by dispatching on its concrete class.
 */
package app.webad.task;

import android.app.Activity;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

/**
 * A full-screen GDT ad of the adapter.
 */
public class LiteAdWrapper {
    public LiteAbstractAD ad;

    public void showAd(Activity activity) {
        // Interstitials use show and reward videos use showAD; a null ad or any other subtype is
        // ignored.
        if (ad instanceof UnifiedInterstitialAD) {
            ((UnifiedInterstitialAD) ad).show(activity);
        } else if (ad instanceof RewardVideoAD) {
            ((RewardVideoAD) ad).showAD(activity);
        }
    }
}
