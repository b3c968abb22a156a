package u7;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;

import java.util.function.Function;

/**
 * Stand-in for a class of the mediation SDK's GDT adapter (kept under the shrunk name the callers
 * use), which cannot be had: only the members this app calls. The native loader: [a] the context,
 * [b] the ad's callback, [d] the loader.
 */
public class c0_2 {
    public Context a;
    public Function b;
    public MediationAdLoaderBaseFunction d;
}
