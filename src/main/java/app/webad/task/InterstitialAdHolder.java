/*
 * Pairs an interstitial with its price; showing goes only through interstitialAd.
 */
package app.webad.task;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * A GDT interstitial of the adapter, with its price.
 */
public class InterstitialAdHolder {
    public UnifiedInterstitialAD interstitialAd;
    public UnifiedInterstitialAD ad;
    public double cpm;

    public void show(Activity activity) {
        // With interstitialAd null, show does nothing, even when ad is set.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }

    public double getCpm() {
        return cpm;
    }
}
