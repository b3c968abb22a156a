package settings;

import com.bytedance.sdk.openadsdk.TTCustomController;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. The privacy choices of the tools' settings,
 * as the SDK asks for them.
 */
public class SettingsPrivacyConfig extends TTCustomController {
}
