package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mediation ad SDK (CSJ/Pangle with mediation), which cannot be had: only the
 * members this app calls; ads never fill. The mediation part of an ad slot.
 */
public class MediationAdSlot {
    public boolean splashShakeButton;
    public float shakeViewWidth;
    public float shakeViewHeight;
    public boolean bidNotify;
    public String scenarioId;
    public final Map<String, Object> extras = new HashMap<>();

    /** Builds the mediation part of an ad slot. */
    public static class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setSplashShakeButton(boolean enabled) {
            slot.splashShakeButton = enabled;
            return this;
        }

        public Builder setShakeViewSize(float width, float height) {
            slot.shakeViewWidth = width;
            slot.shakeViewHeight = height;
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            slot.bidNotify = bidNotify;
            return this;
        }

        public Builder setScenarioId(String scenarioId) {
            slot.scenarioId = scenarioId;
            return this;
        }

        public Builder setExtraObject(String key, Object value) {
            slot.extras.put(key, value);
            return this;
        }

        public MediationAdSlot build() {
            return slot;
        }
    }
}
