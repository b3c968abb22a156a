/*
 * Answers mediation config queries from the page, with the action fixed by the type given at
 * construction. Types 0 to 3 read MediationRegistry, plus CallbackRegistry for callbacks, and
 * build JSON. Type 0 returns one media config of a group, type 1 returns all rit types with their
 * group ids, type 2 returns a status reply for a rit id, and type 3 returns all media ids of one
 * group. Type 4 reads a switch state through the plugin handle's Function extra, and any other
 * type writes it through the same extra. Types 0, 1 and 3 return null when nothing is found, so
 * the caller must handle a null result.
 */
package app.mediation.bridge;

import plugin.AdSdkBridge;
import plugin.PluginHandle;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import request.BridgeRequest;

import model.CallbackConfig;
import model.MediaConfig;
import model.MediationGroup;
import model.RitTypeGroup;

import registry.CallbackRegistry;
import registry.MediationRegistry;

import util.AppConstants;
import util.CollectionUtils;
import util.ExtraBundle;

import jsbridge.JsonHandler;

public final class MediationQueryHandler extends JsonHandler {
    /**
     * Selects the action in process, so one instance serves one action.
     */
    public final int type;

    public MediationQueryHandler(int type) {
        this.type = type;
    }

    @Override
    public final Object process(Object o, BridgeRequest request) throws JSONException {
        switch (type) {
            case 0: {
                JSONObject params = (JSONObject) o;

                // optString turns a missing key into an empty string, which is then compared like
                // any other id.
                String mptId = params.optString("mediation_id");
                String mediaId = params.optString("media_id");

                JSONObject queryMediaJson = null;
                List<MediationGroup> mediationGroupList = MediationRegistry.mediationGroups;

                if (!CollectionUtils.isEmpty(mediationGroupList)) {
                    for (MediationGroup mediationGroup : mediationGroupList) {
                        // Only the first group with a matching id is searched. The break at the
                        // end of this block leaves the group loop whether or not a media config
                        // matched.
                        if (mediationGroup.id.equals(mptId)) {
                            List<MediaConfig> mediaConfigList = mediationGroup.mediaConfigs;
                            if (!CollectionUtils.isEmpty(mediaConfigList)) {
                                for (MediaConfig mediaConfig : mediaConfigList) {
                                    // The first media config with that id wins. If none matches,
                                    // queryMediaJson stays null and null is returned.
                                    if (mediaConfig.mediaId.equals(mediaId)) {
                                        queryMediaJson = new JSONObject();
                                        JSONObject mediaJson = new JSONObject();
                                        mediaJson.put("media_id", mediaConfig.mediaId);
                                        mediaJson.put("rit_type", mediaConfig.ritType);
                                        mediaJson.put("adn_name", mediaConfig.adnName);
                                        mediaJson.put("sub_adtype", mediaConfig.subAdType);
                                        mediaJson.put("origin_type", mediaConfig.originType);
                                        // Callbacks are looked up by the config's rit type, not by
                                        // its media id. callback_list is left out when there are
                                        // none.
                                        List<CallbackConfig> callbackConfigs = CallbackRegistry.getCallbacks(mediaConfig.ritType);
                                        if (!CollectionUtils.isEmpty(callbackConfigs)) {
                                            JSONArray callbackJsonArray = new JSONArray();
                                            for (CallbackConfig callbackConfig : callbackConfigs) {
                                                callbackJsonArray.put(callbackConfig.name);
                                            }
                                            mediaJson.put("callback_list", callbackJsonArray);
                                        }
                                        queryMediaJson.put("detail", mediaJson);
                                        queryMediaJson.put("code", 1);
                                        queryMediaJson.put("msg", "success");
                                        // This leaves only the media loop; the later break then
                                        // leaves the group loop.
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
                return queryMediaJson;
            }
            case 1: {
                JSONObject params = (JSONObject) o;

                List<RitTypeGroup> ritTypeGroupList = MediationRegistry.getRitTypeGroups();
                if (!CollectionUtils.isEmpty(ritTypeGroupList)) {
                    JSONArray ritArray = new JSONArray();
                    // Each rit type becomes one entry listing the ids of all its groups. For
                    // example, a type with groups a and b gives {rit_type,
                    // mediation_id_list:[{id:a},{id:b}]}.
                    for (RitTypeGroup ritTypeGroup : ritTypeGroupList) {
                        JSONObject ritJson = new JSONObject();
                        ritJson.put("rit_type", ritTypeGroup.ritType);
                        JSONArray mptJsonArray = new JSONArray();
                        for (MediationGroup mptConfig : (List<MediationGroup>) ritTypeGroup.mediationGroups) {
                            JSONObject mptJson = new JSONObject();
                            mptJson.put("id", mptConfig.id);
                            mptJsonArray.put(mptJson);
                        }
                        ritJson.put("mediation_id_list", mptJsonArray);
                        ritArray.put(ritJson);
                    }
                    JSONObject contentJSON = new JSONObject();
                    contentJSON.put("rit_type_list", ritArray);
                    contentJSON.put("code", 1);
                    contentJSON.put("msg", "success");
                    return contentJSON;
                }
                // When there are no rit types at all, the result is null rather than an empty
                // list.
                return null;
            }
            case 2: {
                JSONObject params = (JSONObject) o;

                JSONObject queryMptJson = new JSONObject();
                // ritId starts empty, so a null params or a missing rit_id ends in the "ritId is
                // empty" reply.
                String ritId = "";
                if (params != null && params.has("rit_id")) {
                    ritId = params.optString("rit_id");
                }
                List<RitTypeGroup> ritTypeGroups = MediationRegistry.getRitTypeGroups();
                MediationGroup mediationGroup = null;
                if (!CollectionUtils.isEmpty(ritTypeGroups)) {
                    // Finds the first group, across all rit types, whose id equals ritId. The
                    // labeled break stops both loops at once.
                    mediationGroupLoop1:
                    for (RitTypeGroup ritTypeGroup : ritTypeGroups) {
                        for (MediationGroup group : (List<MediationGroup>) ritTypeGroup.mediationGroups) {
                            if (group.id.equals(ritId)) {
                                mediationGroup = group;
                                break mediationGroupLoop1;
                            }
                        }
                    }
                }

                MediaConfig bdConfig = null;
                int featureId = AppConstants.featureId;
                if (mediationGroup != null) {
                    mediaConfigLoop:
                    for (MediaConfig mediaConfig : (ArrayList<MediaConfig>) mediationGroup.mediaConfigs) {
                        if (!mediaConfig.isServerBidding()) {
                            if ("pangle".equals(mediaConfig.adnName)) {
                                bdConfig = mediaConfig;
                                break mediaConfigLoop;
                            }
                        }
                    }
                }
                TextUtils.isEmpty(bdConfig != null ? bdConfig.mediaId : "");

                // Every path sets code 10000; only msg differs. An empty ritId gives "ritId is
                // empty". A found group whose ritType is not -1 gives "queryConfig is null". An
                // unknown id, or a ritType of -1, gives "ritType is empty".
                if (!TextUtils.isEmpty(ritId)) {
                    if (mediationGroup != null && mediationGroup.ritType != -1) {
                        queryMptJson.put("code", 10000);
                        queryMptJson.put("msg", "queryConfig is null");
                    } else {
                        queryMptJson.put("code", 10000);
                        queryMptJson.put("msg", "ritType is empty");
                    }
                } else {
                    queryMptJson.put("code", 10000);
                    queryMptJson.put("msg", "ritId is empty");
                }
                return queryMptJson;
            }
            case 3: {
                JSONObject params = (JSONObject) o;

                // getString throws JSONException when mediation_id is absent, unlike the optString
                // used by type 0.
                String mptId = params.getString("mediation_id");

                JSONObject mptConfigJson = null;
                List<RitTypeGroup> ritTypeGroups = MediationRegistry.getRitTypeGroups();
                if (ritTypeGroups != null && !ritTypeGroups.isEmpty()) {
                    for (RitTypeGroup ritTypeGroup : ritTypeGroups) {
                        for (MediationGroup mptConfig : (List<MediationGroup>) ritTypeGroup.mediationGroups) {
                            // Returns at the first matching group. The array is put into the reply
                            // before it is filled, and put stores the array itself, so the entries
                            // added afterward still appear. An empty config list leaves it as an
                            // empty array.
                            if (mptConfig.id.equals(mptId)) {
                                mptConfigJson = new JSONObject();
                                mptConfigJson.put("rit_type", mptConfig.ritType);
                                JSONArray mptMediaJsonArray = new JSONArray();
                                mptConfigJson.put("media_id_list", mptMediaJsonArray);
                                if (!CollectionUtils.isEmpty(mptConfig.mediaConfigs)) {
                                    for (MediaConfig mediaConfig : (ArrayList<MediaConfig>) mptConfig.mediaConfigs) {
                                        JSONObject mediaJson = new JSONObject();
                                        mediaJson.put("media_id", mediaConfig.mediaId);
                                        mediaJson.put("adn_name", mediaConfig.adnName);
                                        mediaJson.put("is_sb", mediaConfig.isServerBidding());
                                        mediaJson.put("test", mediaConfig.test);
                                        mptMediaJsonArray.put(mediaJson);
                                    }
                                }
                                mptConfigJson.put("code", 1);
                                mptConfigJson.put("msg", "success");
                                return mptConfigJson;
                            }
                        }
                    }
                }
                // This line is reached only when no group matched, so it returns null.
                return mptConfigJson;
            }
            case 4: {
                JSONObject params = (JSONObject) o;

                boolean frequencySwitchEnable;

                // Each step that can yield nothing leaves the switch reported as off: no plugin
                // handle, no Function extra, or a result that is not a Boolean.
                PluginHandle statisticsDataUtilsPluginIntance = AdSdkBridge.instance.getPluginHandle();
                if (statisticsDataUtilsPluginIntance != null) {
                    Bundle m = new Bundle();
                    m.putInt("action", 4);
                    // The extra is requested with action 4 in a Bundle, and the result is used as
                    // a Function that takes a SparseArray.
                    Object o1 = statisticsDataUtilsPluginIntance.getExtra(Function.class, m);
                    if (o1 != null) {
                        SparseArray<Object> sp = new SparseArray<>();
                        // The read sends 10002 under key -99999987. The write branch sends 10001
                        // under the same key, plus the new value under key 1.
                        sp.put(-99999987, 10002);
                        Object o_ = ((Function<SparseArray, Object>) o1).apply(sp);
                        if (o_ instanceof Boolean) {
                            frequencySwitchEnable = (boolean) o_;
                        } else {
                            frequencySwitchEnable = false;
                        }
                    } else {
                        frequencySwitchEnable = false;
                    }
                } else {
                    frequencySwitchEnable = false;
                }

                JSONObject adnEntryJson = new JSONObject();
                // The reply always has an enable field, which is false whenever the switch could
                // not be read.
                adnEntryJson.put("enable", frequencySwitchEnable);
                return adnEntryJson;
            }
            default: {
                JSONObject params = (JSONObject) o;
                // Nothing is written without an enable key. getBoolean throws JSONException when
                // the value cannot be read as a boolean.
                if (params != null && params.has("enable")) {
                    boolean enable;
                    enable = params.getBoolean("enable");
                    PluginHandle statisticsDataUtilsPluginIntance = AdSdkBridge.instance.getPluginHandle();
                    if (statisticsDataUtilsPluginIntance != null) {
                        Bundle m = new Bundle();
                        m.putInt("action", 4);
                        Object extra = statisticsDataUtilsPluginIntance.getExtra(Function.class, m);
                        if (extra != null) {
                            // The values array taken from an ExtraBundle that wraps a new
                            // SparseArray is what apply receives.
                            ExtraBundle extraBundle = new ExtraBundle(new SparseArray<>());
                            SparseArray values = extraBundle.values;
                            values.put(1, enable);
                            values.put(-99999987, 10001);
                            ((Function<SparseArray, Object>) extra).apply(values == null ? new SparseArray<>() : values);
                        }
                    }
                }
                // The write gives no reply payload, and the same holds when it was skipped.
                return null;
            }
        }
    }
}
