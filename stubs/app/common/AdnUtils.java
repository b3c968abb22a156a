package app.common;

import android.content.Context;

import adapter.AdapterInfo;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. What the app holds of each ad network; the
 * stand-in finds no network SDK or adapter.
 */
public final class AdnUtils {
    private AdnUtils() {
    }

    public static boolean isBundledAdn(String adnName) {
        return "pangle".equals(adnName);
    }

    public static AdapterInfo getAdapterInfo(String adnName) {
        return null;
    }

    public static String getSdkVersion(String adnName) {
        return "";
    }

    public static boolean isManifestConfigured(Context context, String adnName) {
        return false;
    }

    public static boolean hasAdapter(String adnName) {
        return getAdapterInfo(adnName) != null;
    }

    public static boolean hasSdk(String adnName) {
        return getAdapterInfo(adnName) != null;
    }
}
