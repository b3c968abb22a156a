package app.adapter;

import com.kwad.sdk.api.KsRewardVideoAd;

/**
 * Stand-in for a class of the mediation SDK's KS adapter (kept under the name the callers use),
 * which cannot be had: only the members this app calls. A KS reward video of the adapter.
 */
public class RewardVideoAdLoader {
    public KsRewardVideoAd rewardVideoAd;
}
