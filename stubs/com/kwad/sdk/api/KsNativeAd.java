package com.kwad.sdk.api;

/**
 * Stand-in for the KS (Kuaishou) ad SDK, which cannot be had: only the members this app calls; ads
 * never fill. A native ad; never handed out, since ads never fill.
 */
public interface KsNativeAd {
    /** Hears the video of a native ad. */
    interface VideoPlayListener {
        void onVideoPlayStart();
    }

    void setVideoPlayListener(VideoPlayListener listener);
}
