/*
 * Builds the JSON detail reply for one ad network config. The reply holds its app id and key, the
 * SDK and adapter versions found at runtime, and whether each of those is present and accepted by
 * AdnManager's range checks. It also says whether the manifest is set up. process fills the two
 * flag fields sdkInstalled and adapterInstalled first, then turns them into 1/2 status codes and
 * tip texts. The reply always carries code 1 and msg success, even when adnInfo is null and detail
 * is an empty object.
 */
package app.mediation.bridge;

import android.text.TextUtils;

import com.bytedance.tools.ui.webview.MediationAdnDetailActivity;

import app.common.AdnManager;
import app.common.AdnUtils;

import request.BridgeRequest;

import adapter.AdapterInfo;

import model.AdnConfig;

import org.json.JSONException;
import org.json.JSONObject;

import jsbridge.JsonHandler;

public final class AdnDetailHandler extends JsonHandler {
    public final AdnConfig adnInfo;
    /**
     * Both flags are rewritten by each process call that has an adnInfo and stay false before the
     * first such call.
     */
    public boolean sdkInstalled;
    public boolean adapterInstalled;
    public final MediationAdnDetailActivity activity;

    public AdnDetailHandler(
            AdnConfig adnInfo,
            MediationAdnDetailActivity activity) {
        this.adnInfo = adnInfo;
        this.activity = activity;
    }

    @Override
    public final Object process(Object o, BridgeRequest request) throws JSONException {
        JSONObject params = (JSONObject) o;
        JSONObject adnEntryJson = new JSONObject();
        JSONObject contentJSON = new JSONObject();
        // Without a config the detail object stays empty, but the reply is still marked as a
        // success.
        if (adnInfo != null) {
            // A null or empty id or key becomes "-", so the page gets a value for each key.
            adnEntryJson.put("app_id", TextUtils.isEmpty(adnInfo.appId) ? "-" : adnInfo.appId);
            adnEntryJson.put("app_key", TextUtils.isEmpty(adnInfo.appKey) ? "-" : adnInfo.appKey);
            String adVersion;
            AdapterInfo adapterDescInfo;
            AdapterInfo adapterDescInfo1;
            // A bundled network takes its SDK version from the adapter info and counts as
            // installed whenever that info exists. Any other network reads its SDK version and
            // checks it against AdnManager's supported range. In both cases an absent version
            // becomes the fixed not-found text and a false flag.
            boolean bundledAdn = AdnUtils.isBundledAdn(adnInfo.adnName);
            adapterDescInfo = AdnUtils.getAdapterInfo(adnInfo.adnName);
            if (bundledAdn) {
                if (adapterDescInfo == null) {
                    adVersion = "未找到";
                    sdkInstalled = false;
                } else {
                    adVersion = adapterDescInfo.sdkVersion;
                    sdkInstalled = true;
                }
            } else {
                adVersion = AdnUtils.getSdkVersion(adnInfo.adnName);
                if (TextUtils.isEmpty(adVersion)) {
                    adVersion = "未找到";
                    sdkInstalled = false;
                } else {
                    sdkInstalled = AdnManager.isSdkVersionSupported(adnInfo.adnName, adVersion);
                }
            }
            adnEntryJson.put("adn_version", adVersion);
            String adapterVersion;
            boolean bundledAdapter = AdnUtils.isBundledAdn(adnInfo.adnName);
            adapterDescInfo1 = AdnUtils.getAdapterInfo(adnInfo.adnName);
            // The adapter follows the same split. A bundled adapter counts as installed once
            // adapter info exists. Any other adapter needs a non-empty adapterVersion that
            // AdnManager accepts, and a null info is treated like an empty version.
            if (bundledAdapter) {
                if (adapterDescInfo1 == null) {
                    adapterVersion = "未找到";
                    adapterInstalled = false;
                } else {
                    adapterVersion = adapterDescInfo1.adapterVersion;
                    adapterInstalled = true;
                }
            } else {
                adapterDescInfo1 = AdnUtils.getAdapterInfo(adnInfo.adnName);
                String adapterVersionFromConfig = adapterDescInfo1 == null ? "" : adapterDescInfo1.adapterVersion;
                if (TextUtils.isEmpty(adapterVersionFromConfig)) {
                    adapterVersion = "未找到";
                    adapterInstalled = false;
                } else {
                    adapterVersion =
                            adapterVersionFromConfig;
                    adapterInstalled = AdnManager.isAdapterVersionSupported(adnInfo.adnName, adapterVersionFromConfig);
                }
            }
            adnEntryJson.put("adapter_version", adapterVersion);
            // 1 means present and supported, 2 means otherwise. For example, a non-bundled SDK
            // version that fails the range check still shows its version text but gets sdk 2.
            adnEntryJson.put("adapter", adapterInstalled ? 1 : 2);
            adnEntryJson.put("sdk", sdkInstalled ? 1 : 2);
            // A bundled network always gets manifest 2 here, because the manifest is only checked
            // for non-bundled ones.
            adnEntryJson.put("manifest", (!AdnUtils.isBundledAdn(adnInfo.adnName) && AdnUtils.isManifestConfigured(activity, adnInfo.adnName)) ? 1 : 2);
            // The tips follow the same flags, so a missing SDK gets the out-of-range tip as well.
            adnEntryJson.put("adn_tip", sdkInstalled ? "版本号在支持范围内" : "版本号不在支持范围");
            adnEntryJson.put("adapter_tip", adapterInstalled ? "版本号在支持范围内" : "版本号不在支持范围");
        }
        contentJSON.put("detail", adnEntryJson);
        contentJSON.put("code", 1);
        contentJSON.put("msg", "success");
        return contentJSON;
    }
}
