/*
 * Keeps an ad request's settings in public fields, set through the nested Builder; build hands
 * back the one slot the Builder mutates, so later setter calls on that Builder change the returned
 * slot too.
 */
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

/**
 * Stand-in for the mediation ad SDK (CSJ/Pangle with mediation), which cannot be had: only the
 * members this app calls; ads never fill. The request of an ad: its code id, sizes and mediation
 * part.
 */
public class AdSlot {
    public String codeId;
    public int imageWidth;
    public int imageHeight;
    public float expressWidth;
    public float expressHeight;
    public int adCount = 1;
    public boolean supportDeepLink = true;
    public String userId;
    public int orientation = 1;
    public TTAdLoadType adLoadType = TTAdLoadType.UNKNOWN;
    public MediationAdSlot mediationAdSlot;

    public String getCodeId() {
        return codeId;
    }

    /** Builds an ad request. */
    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            slot.supportDeepLink = support;
            return this;
        }

        public Builder setUserID(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType type) {
            slot.adLoadType = type;
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
            slot.mediationAdSlot = mediationAdSlot;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
