package app.webad.task;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

/**
 * A GDT reward video of the adapter: the ad, its loader's bidding setup and its price.
 */
public class RewardVideoAdHolder {
    public RewardVideoAD ad;
    public MediationAdLoaderBaseFunction slotConfig;
    public double cpm;
}
