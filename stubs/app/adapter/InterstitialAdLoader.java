package app.adapter;

import com.kwad.sdk.api.KsInterstitialAd;

/**
 * Stand-in for a class of the mediation SDK's KS adapter (kept under the name the callers use),
 * which cannot be had: only the members this app calls. A KS interstitial of the adapter and
 * whether it plays muted.
 */
public class InterstitialAdLoader {
    public KsInterstitialAd interstitialAd;
    public boolean muted;

    public boolean isMuted() {
        return muted;
    }
}
