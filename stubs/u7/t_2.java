package u7;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.qq.e.ads.banner2.UnifiedBannerView;

/**
 * Stand-in for a class of the mediation SDK's GDT adapter (kept under the shrunk name the callers
 * use), which cannot be had: only the members this app calls. The banner ad: [b] the GDT view, [c]
 * set once a result arrived, [e] its loader.
 */
public class t_2 extends MediationBaseAdBridge {
    /** The banner loader: [d] the mediation loader. */
    public static class Loader {
        public MediationAdLoaderBaseFunction d;
    }

    public UnifiedBannerView b;
    public boolean c;
    public Loader e;
}
