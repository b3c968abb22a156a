package u7;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.qq.e.ads.splash.SplashAD;

/**
 * Stand-in for a class of the mediation SDK's GDT adapter (kept under the shrunk name the callers
 * use), which cannot be had: only the members this app calls. The splash loader: [b] the GDT ad,
 * [c] the loader.
 */
public class d1_2 extends MediationBaseAdBridge {
    public SplashAD b;
    public MediationAdLoaderBaseFunction c;
}
