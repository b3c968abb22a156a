/*
 * Serves one of three bridge actions, chosen by the type given at construction. Type 0 lists every
 * registered ad network with its adapter, SDK and manifest status. Type 1 opens the network detail
 * screen, and any other type opens the mediation info screen. Both navigation actions only start
 * an activity from the held activity and return null, so the page gets no payload from them.
 */
package app.mediation.bridge;

import android.content.Intent;

import com.bytedance.tools.ui.webview.MediationAdnDetailActivity;
import com.bytedance.tools.ui.webview.MediationRitInfoActivity;
import com.bytedance.tools.ui.webview.ToolsBaseInfoActivity;

import app.common.AdnUtils;

import request.BridgeRequest;

import model.AdnConfig;

import registry.MediationRegistry;

import util.CollectionUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jsbridge.JsonHandler;

public final class MediationNavHandler extends JsonHandler {
    public final ToolsBaseInfoActivity activity;
    /**
     * Picks the branch in process and is fixed for each instance, so each action needs its own
     * handler.
     */
    public final int type;

    public MediationNavHandler(ToolsBaseInfoActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object process(Object o, BridgeRequest request) throws JSONException {
        switch (type) {
            case 0: {
                JSONObject params = (JSONObject) o;
                List<AdnConfig> dataList = MediationRegistry.getAdnConfigs();
                // A null or empty registry list gives null, not a reply with an empty array.
                if (!CollectionUtils.isEmpty(dataList)) {
                    JSONArray adapterJsonArray = new JSONArray();
                    for (AdnConfig adnConfig : dataList) {
                        JSONObject adnJson = new JSONObject();
                        adnJson.put("adn_name", adnConfig.adnName);
                        // 1 means present and 2 means absent, the same codes the detail reply
                        // uses.
                        adnJson.put("adapter", AdnUtils.hasAdapter(adnConfig.adnName) ? 1 : 2);
                        adnJson.put("sdk", AdnUtils.hasSdk(adnConfig.adnName) ? 1 : 2);
                        // A bundled network reports manifest 0, a third value besides 1 and 2,
                        // because its manifest is not checked here.
                        if (AdnUtils.isBundledAdn(adnConfig.adnName)) {
                            adnJson.put("manifest", 0);
                        } else {
                            adnJson.put("manifest", AdnUtils.isManifestConfigured(activity, adnConfig.adnName) ? 1 : 2);
                        }
                        adapterJsonArray.put(adnJson);
                    }
                    JSONObject contentJSON = new JSONObject();
                    contentJSON.put("m_adn_intros", adapterJsonArray);
                    contentJSON.put("code", 1);
                    contentJSON.put("msg", "success");
                    return contentJSON;
                }
                return null;
            }
            case 1: {
                JSONObject params = (JSONObject) o;
                // A null params skips navigation. A params without adn_name makes getString throw
                // JSONException out of process.
                if (params != null) {
                    String adnName = params.getString("adn_name");
                    Intent intent = new Intent(activity, MediationAdnDetailActivity.class);
                    intent.putExtra("adn_name", adnName);
                    activity.startActivity(intent);
                }
                return null;
            }
            // Every type other than 0 and 1 lands here, including unexpected values.
            default: {
                JSONObject params = (JSONObject) o;
                if (params != null) {
                    String mediationId = params.getString("mediation_id");
                    Intent intent = new Intent(activity, MediationRitInfoActivity.class);
                    intent.putExtra("mediation_id", mediationId);
                    activity.startActivity(intent);
                }
                return null;
            }
        }
    }
}
