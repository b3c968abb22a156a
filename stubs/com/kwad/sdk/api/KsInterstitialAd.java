package com.kwad.sdk.api;

import android.app.Activity;

/**
 * Stand-in for the KS (Kuaishou) ad SDK, which cannot be had: only the members this app calls; ads
 * never fill. An interstitial ad; never handed out, since ads never fill.
 */
public interface KsInterstitialAd {
    /** Hears the events of a shown interstitial. */
    interface AdInteractionListener {
        void onAdShow();

        void onAdClosed();
    }

    void setAdInteractionListener(AdInteractionListener listener);

    void showInterstitialAd(Activity activity, KsVideoPlayConfig config);
}
