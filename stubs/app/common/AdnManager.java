package app.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import errors.AdError;
import model.AdnConfig;
import model.MediaConfig;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls.
 * Loads one network code id for a test: [k] the mediation code id, [a] the network code id,
 * [o] the network, [u] the price. No ad ever fills: a load ends in the listener's error.
 */
public class AdnManager {
    public MediaConfig config;
    public String mediationId = "";

    public static boolean isSdkVersionSupported(String adnName, String version) {
        return false;
    }

    public static boolean isAdapterVersionSupported(String adnName, String version) {
        return false;
    }

    public void loadAd(Activity activity, MediaConfig mediaConfig, int orientation, int count, n4.a_2 listener) {
        this.config = mediaConfig;
        new Handler(Looper.getMainLooper()).post(() -> listener.b("onError", new AdError(20001, "no ad")));
    }

    public boolean isReady() {
        return false;
    }

    public void showAd(ViewGroup container, Activity activity) {
    }

    public String k() {
        return mediationId;
    }

    public String a() {
        return config != null ? config.mediaId : "";
    }

    public AdnConfig o() {
        if (config == null) {
            return null;
        }
        AdnConfig adn = new AdnConfig();
        adn.adnName = config.adnName;
        return adn;
    }

    public String u() {
        return "0";
    }
}
