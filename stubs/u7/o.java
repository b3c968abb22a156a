package u7;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;

import java.util.function.Function;

/**
 * Stand-in for a class of the mediation SDK's GDT adapter (kept under the shrunk name the callers
 * use), which cannot be had: only the members this app calls. An express native ad (the other kinds
 * of the callback).
 */
public class o extends MediationNativeAd {
    public o(MediationAdLoaderBaseFunction loader, Function function) {
        super(loader, function);
    }
}
