package com.bytedance.msdk.adapter.gdt.base.config;

/**
 * Stand-in for the mediation SDK's GDT adapter, which cannot be had: only the members this app
 * calls. The slot settings a GDT loader reads.
 */
public class MediationAdSlotValueSet {
    public boolean express;
    public float expressWidth;
    public String adnId = "";
    public int gdtMinVideoDuration;
    public int gdtMaxVideoDuration;
    public Object gdtVideoOption;
    public int adCount = 1;
    public int rewardAmount;
    public String rewardName = "";

    public boolean isExpress() {
        return express;
    }

    public float getExpressWidth() {
        return expressWidth;
    }

    public String getADNId() {
        return adnId;
    }

    public int getGdtMinVideoDuration() {
        return gdtMinVideoDuration;
    }

    public int getGdtMaxVideoDuration() {
        return gdtMaxVideoDuration;
    }

    public Object getGdtVideoOption() {
        return gdtVideoOption;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }
}
