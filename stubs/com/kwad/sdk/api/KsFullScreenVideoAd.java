package com.kwad.sdk.api;

/**
 * Stand-in for the KS (Kuaishou) ad SDK, which cannot be had: only the members this app calls; ads
 * never fill. A full-screen video ad; never handed out, since ads never fill.
 */
public interface KsFullScreenVideoAd {
    /** Hears the events of a shown full-screen video. */
    interface FullScreenVideoAdInteractionListener {
        void onPageDismiss();
    }

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);
}
