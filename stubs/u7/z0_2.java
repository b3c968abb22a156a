package u7;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.function.Function;

/**
 * Stand-in for a class of the mediation SDK's GDT adapter (kept under the shrunk name the callers
 * use), which cannot be had: only the members this app calls. The reward video loader: [b] the GDT
 * ad, [d] the slot, [e] the ad's callback, [f] the loader.
 */
public class z0_2 extends MediationBaseAdBridge {
    public RewardVideoAD b;
    public MediationAdSlotValueSet d;
    public Function e;
    public MediationAdLoaderBaseFunction f;
}
