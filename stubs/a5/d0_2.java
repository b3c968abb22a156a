package a5;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Stand-in for the mediation ad SDK's entry under the shrunk name that the app's splash code
 * uses: its ready check and its ad manager, both those of the {@link TTAdSdk} stand-in.
 */
public final class d0_2 {
    public static final d0_2 a = new d0_2();

    private d0_2() {
    }

    /** Whether the SDK has started. */
    public boolean c() {
        return TTAdSdk.isSdkReady();
    }

    /** The ad manager. */
    public TTAdManager h() {
        return TTAdSdk.getAdManager();
    }
}
