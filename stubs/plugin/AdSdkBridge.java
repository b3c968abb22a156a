package plugin;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. Reaches the SDK plugin through the SDK's ad
 * manager.
 */
public final class AdSdkBridge {
    public static final AdSdkBridge instance = new AdSdkBridge();

    private AdSdkBridge() {
    }

    public PluginHandle getPluginHandle() {
        return (type, args) -> TTAdSdk.getAdManager().getExtra(type, args);
    }
}
