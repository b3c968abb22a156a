package settings;

import android.text.TextUtils;

import model.GlobalInfo;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls.
 */
public final class SettingsHelper {
    public static int state;

    private SettingsHelper() {
    }

    /** A setting counts as chosen when it has a value other than "0" and "null". */
    public static boolean isSelected(GlobalInfo info) {
        return info != null && !TextUtils.isEmpty(info.value) && !"0".equals(info.value) && !"null".equals(info.value);
    }
}
