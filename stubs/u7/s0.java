package u7;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * Stand-in for a class of the mediation SDK's GDT adapter (kept under the shrunk name the callers
 * use), which cannot be had: only the members this app calls. The interstitial loader: [b] the GDT
 * ad, [d] the loader.
 */
public class s0 extends MediationBaseAdBridge {
    public UnifiedInterstitialAD b;
    public MediationAdLoaderBaseFunction d;
}
