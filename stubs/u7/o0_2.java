package u7;

import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;

/**
 * Stand-in for a class of the mediation SDK's GDT adapter (kept under the shrunk name the callers
 * use), which cannot be had: only the members this app calls. The adapter's init: [b] its config.
 */
public class o0_2 {
    public MediationInitConfig b;
}
