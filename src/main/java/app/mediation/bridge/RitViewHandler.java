/*
 * Handles two page actions, chosen by the type given at construction. Type 0 opens the rit detail
 * screen for a media id and a mediation id. Any other type works on a MediationRitDetailActivity:
 * it calls removeAllViews on e_3, f, g and h. When the static i is ready, it calls showAd with a
 * target chosen by the rit type of the static j; otherwise it shows a retry-later toast. Both
 * actions return null.
 */
package app.mediation.bridge;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.common.MiscUtils;

import com.bytedance.tools.ui.webview.MediationRitDetailActivity;
import com.bytedance.tools.ui.webview.MediationRitInfoActivity;

import request.BridgeRequest;

import org.json.JSONException;
import org.json.JSONObject;

import jsbridge.JsonHandler;

public final class RitViewHandler extends JsonHandler {
    public final AppCompatActivity activity;
    public final int type;

    public RitViewHandler(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object process(Object o, BridgeRequest request) throws JSONException {
        switch (type) {
            case 0: {
                JSONObject params = (JSONObject) o;
                // Type 0 needs the held activity to be a MediationRitInfoActivity. Any other
                // activity throws ClassCastException before params is checked.
                MediationRitInfoActivity context = (MediationRitInfoActivity) activity;
                if (params != null) {
                    // Both keys are required. getString throws JSONException when either one is
                    // missing, before any screen starts.
                    String mediaId = params.getString("media_id");
                    String mediationGroupId = params.getString("mediation_id");
                    Intent intent = new Intent(context, MediationRitDetailActivity.class);
                    intent.putExtra("media_id", mediaId);
                    intent.putExtra("mediation_id", mediationGroupId);
                    context.startActivity(intent);
                }
                return null;
            }
            default: {
                JSONObject params = (JSONObject) o;
                // For the same reason, every other type needs the held activity to be a
                // MediationRitDetailActivity.
                MediationRitDetailActivity detailActivity = (MediationRitDetailActivity) activity;
                // Each non-null one is emptied first, so this clearing happens even when nothing
                // is shown afterward.
                if (detailActivity.e_3 != null) {
                    detailActivity.e_3.removeAllViews();
                }
                if (detailActivity.f != null) {
                    detailActivity.f.removeAllViews();
                }
                if (detailActivity.g != null) {
                    detailActivity.g.removeAllViews();
                }
                if (detailActivity.h != null) {
                    detailActivity.h.removeAllViews();
                }

                // i is checked for null and readiness, but j is used without a null check, so j
                // must be set whenever i is ready.
                if (MediationRitDetailActivity.i != null && MediationRitDetailActivity.i.isReady()) {
                    // Rit types 1, 3, 5 and 9 make f, e_3, g or h visible and pass it to showAd,
                    // with no null check on that field. Types 2, 7, 8 and 10 pass null as the
                    // target. Any other value does nothing.
                    switch (MediationRitDetailActivity.j.ritType) {
                        case 1: {
                            detailActivity.f.setVisibility(View.VISIBLE);
                            MediationRitDetailActivity.i.showAd(detailActivity.f, detailActivity);
                            break;
                        }
                        case 2: {
                            MediationRitDetailActivity.i.showAd(null, detailActivity);
                            break;
                        }
                        case 3: {
                            detailActivity.e_3.setVisibility(View.VISIBLE);
                            MediationRitDetailActivity.i.showAd(detailActivity.e_3, detailActivity);
                            break;
                        }
                        case 5: {
                            detailActivity.g.setVisibility(View.VISIBLE);
                            MediationRitDetailActivity.i.showAd(detailActivity.g, detailActivity);
                            break;
                        }
                        case 7: {
                            MediationRitDetailActivity.i.showAd(null, detailActivity);
                            break;
                        }
                        case 8: {
                            MediationRitDetailActivity.i.showAd(null, detailActivity);
                            break;
                        }
                        case 9: {
                            detailActivity.h.setVisibility(View.VISIBLE);
                            MediationRitDetailActivity.i.showAd(detailActivity.h, detailActivity);
                            break;
                        }
                        case 10: {
                            MediationRitDetailActivity.i.showAd(null, detailActivity);
                            break;
                        }
                    }
                } else {
                    // Shown when i is absent or not ready, and the page still gets null.
                    MiscUtils.showToast(detailActivity, "正在缓存中，请稍后重试");
                }
                return null;
            }
        }
    }
}
