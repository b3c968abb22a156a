/*
 * Starts an ad load for one media config when the page sends a request. process records media_id
 * from the params. It then asks the held AdnManager to load, using the held context cast to
 * Activity and a new AdEventDispatcher that wraps this handler with the value 21.
 */
package app.mediation.bridge;

import android.app.Activity;
import android.content.Context;

import app.ads.callback.AdEventDispatcher;

import app.common.AdnManager;

import result.AdResultCallback;

import model.MediaConfig;

import jsbridge.CallbackHandler;

import org.json.JSONObject;

public final class RitAdLoadHandler extends CallbackHandler {
    public final MediaConfig mediaConfig;
    /**
     * Overwritten by each process call that has params, and empty when media_id is missing.
     */
    public String mediaId;

    public final Context context;
    public final AdnManager loader;
    public final AdEventDispatcher listener;
    public final AdResultCallback resultCallback;

    public volatile boolean loading = false;

    public RitAdLoadHandler(Context context, AdEventDispatcher listener, MediaConfig mediaConfig, AdnManager loader,
                            AdResultCallback resultCallback) {
        this.context = context;
        this.listener = listener;

        this.mediaConfig = mediaConfig;
        this.loader = loader;
        this.resultCallback = resultCallback;
    }

    /**
     * 负责加载广告的工作
     */
    @Override
    public final void process(Object o) {
        JSONObject params = (JSONObject) o;
        if (params != null) {
            mediaId = params.optString("media_id");
            String mptId = params.optString("mediation_id");
            if (loader != null) {
                // The context given at construction must be an Activity, or process throws
                // ClassCastException. Nothing loads when params or loader is null. The config
                // loaded is the one fixed at construction, not one looked up from media_id.
                loader.loadAd((Activity) context, mediaConfig, 0, 1, new AdEventDispatcher(this, 21));
            }
        }
    }
}
