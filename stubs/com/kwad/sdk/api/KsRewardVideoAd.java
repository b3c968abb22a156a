package com.kwad.sdk.api;

/**
 * Stand-in for the KS (Kuaishou) ad SDK, which cannot be had: only the members this app calls; ads
 * never fill. A reward video ad; never handed out, since ads never fill.
 */
public interface KsRewardVideoAd {
    /** Hears the events of a shown reward video. */
    interface RewardAdInteractionListener {
        void onRewardVerify();
    }

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);
}
