package com.kwad.sdk.api;

/**
 * Stand-in for the KS (Kuaishou) ad SDK, which cannot be had: only the members this app calls; ads
 * never fill.
 */
public class KsVideoPlayConfig {
    public boolean videoSoundEnable;

    /** Builds a play config. */
    public static class Builder {
        private final KsVideoPlayConfig config = new KsVideoPlayConfig();

        public Builder videoSoundEnable(boolean enable) {
            config.videoSoundEnable = enable;
            return this;
        }

        public KsVideoPlayConfig build() {
            return config;
        }
    }
}
