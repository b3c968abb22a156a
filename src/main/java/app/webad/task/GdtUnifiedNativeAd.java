/*
 * Adapts one loaded GDT unified native ad to the mediation layer's command interface. The
 * mediation side calls applyFunction with a numeric command and a SparseArray of arguments. Most
 * commands either run the matching NativeUnifiedADData call directly or, in asyncMode, hand it to
 * AdapterThreads; commands that return a value wait up to 500 ms for it. bindViews moves the
 * developer's views into a NativeAdContainer and binds the ad to it, and getMediaView supplies one
 * reusable MediaView for video.
 */
package app.webad.task;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.mirezo.wuhengplay.R;
import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.bytedance.msdk.adapter.gdt.base.config.MediationViewBinder;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.LADI;

import deferred.DeferredCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

/**
 * Wraps one NativeUnifiedADData for mediation. With asyncMode set, SDK calls are handed to
 * AdapterThreads as tasks instead of being run directly.
 */
public final class GdtUnifiedNativeAd extends MediationNativeAd {

    /**
     * Used to create the MediaView and load the logo; without it, the media view and logo commands
     * return null or the default value.
     */
    public Context context;
    public NativeUnifiedADData nativeAdData;
    /**
     * Created lazily by getMediaView and reused for the life of this object.
     */
    public MediaView mediaView;
    public VideoOption videoOption;
    public boolean asyncMode;
    /**
     * Volatile because command 8109 sets it on the caller's thread and command 8120 reads it back,
     * possibly from another thread.
     */
    public volatile boolean destroyed;
    public AdEventListener eventListener;

    public GdtUnifiedNativeAd(MediationAdLoaderBaseFunction loader, Function function) {
        super(loader, function);
    }

    /**
     * Wraps data, the native ad GDT loaded, on the loader's context.
     */
    public GdtUnifiedNativeAd(MediationAdLoaderBaseFunction loader, NativeUnifiedADData data, Context context, Function function) {
        super(loader, function);
        this.nativeAdData = data;
        this.context = context;
    }

    /**
     * Precondition: container must be non-null whenever ad data is present. creativeViews are
     * appended to callToActionViews, so a list passed in by the caller is changed in place, and a
     * null list is replaced only when there are creative views to add.
     */
    public final void bindViews(Context context, ViewGroup container, List clickViews, List callToActionViews, List creativeViews, MediationViewBinder binder) {
        NativeUnifiedADData data = this.nativeAdData;
        if (creativeViews != null) {
            if (callToActionViews == null) {
                callToActionViews = new ArrayList();
            }
            callToActionViews.addAll(creativeViews);
        }
        // For a server-bidding ad, the bid price is set to the ad's own eCPM before binding.
        if (isServerBidding() && data != null) {
            data.setBidECPM(data.getECPM());
        }
        if (data != null) {
            Context ctx = context;
            if (context == null) {
                ctx = container.getContext();
            }
            NativeAdContainer adContainer = null;
            // First bind: the container does not start with a NativeAdContainer, so each existing
            // child is tagged as a developer view and moved, with its layout params, into a new
            // NativeAdContainer that then fills the container.
            if (container.getChildCount() == 0 || !(container.getChildAt(0) instanceof NativeAdContainer)) {
                adContainer = new NativeAdContainer(ctx);
                adContainer.setTag(R.id.tt_mediation_gdt_developer_view_root_tag_key, "tt_gdt_developer_view_root");
                while (container.getChildCount() > 0) {
                    View child = container.getChildAt(0);
                    child.setTag(R.id.tt_mediation_gdt_developer_view_tag_key, "tt_gdt_developer_view");
                    // removeViewInLayout detaches the child without requesting a layout pass, and
                    // the loop reads index 0 again because each removal shifts the rest down.
                    container.removeViewInLayout(child);
                    adContainer.addView(child, child.getLayoutParams());
                }
                container.removeAllViews();
                container.addView(adContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                // Re-bind: the existing NativeAdContainer is reused and stripped of every view not
                // tagged as a developer view in an earlier bind.
                adContainer = (NativeAdContainer) container.getChildAt(0);
                NativeAdContainer target = adContainer;
                int i = 0;
                // Drops every child that is not one of the developer's own views.
                while (i < target.getChildCount()) {
                    View child = target.getChildAt(i);
                    if (child != null) {
                        Object tagValue = child.getTag(R.id.tt_mediation_gdt_developer_view_tag_key);
                        if (tagValue == null || !(tagValue instanceof String) || !((String) tagValue).equals("tt_gdt_developer_view")) {
                            target.removeView(child);
                            // The index is not advanced after a removal because the next child has
                            // moved into slot i.
                            continue;
                        }
                    }
                    i++;
                }
            }
            // With a binder, views are found by id: the media view goes into the media layout only
            // when the image mode is 5, and the call-to-action view is bound only if the ad has
            // CTA text.
            if (binder != null) {
                FrameLayout mediaLayout = (FrameLayout) container.findViewById(binder.mediaViewId);
                if (mediaLayout != null && getImageMode() == 5) {
                    MediaView view = getMediaView();
                    mediaLayout.removeAllViews();
                    mediaLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                String cta = data.getCTAText();
                if (!TextUtils.isEmpty(cta)) {
                    View ctaView = container.findViewById(binder.callToActionId);
                    List<View> list = new ArrayList<>();
                    list.add(ctaView);
                    data.bindCTAViews(list);
                }
            } else {
                if (callToActionViews != null) {
                    String cta = data.getCTAText();
                    if (!TextUtils.isEmpty(cta)) {
                        data.bindCTAViews(callToActionViews);
                    }
                }
            }
            // Binds to the NativeAdContainer, not the caller's container, and installs a new event
            // listener on every bind.
            this.nativeAdData.bindAdToView(ctx, adContainer, null, clickViews, callToActionViews);
            AdEventListener listener = new AdEventListener(this);
            data.setNativeAdEventListener(listener);
        }
    }

    @Override
    public final Object applyFunction(int cmd, SparseArray args, Class returnType) {
        if (cmd == 8148) {
            // Commands 8148, 8149, 8191, 8192 and 8194 share one pattern: they call the SDK
            // directly when data is present or, in asyncMode, post a UnifiedAdTask with a mode
            // number to AdapterThreads instead.
            if (!this.asyncMode) {
                NativeUnifiedADData data = this.nativeAdData;
                if (data != null) {
                    data.resume();
                }
            } else {
                UnifiedAdTask task = new UnifiedAdTask(this, 0);
                AdapterThreads.post(task);
            }
        } else if (cmd == 8149) {
            if (!this.asyncMode) {
                NativeUnifiedADData data = this.nativeAdData;
                if (data != null) {
                    data.pauseVideo();
                }
            } else {
                UnifiedAdTask task = new UnifiedAdTask(this, 1);
                AdapterThreads.post(task);
            }
        } else if (cmd == 8109) {
            // The flag is set before teardown is queued, so command 8120 reports destroyed at
            // once; the UnifiedAdTask goes to the main looper whether or not asyncMode is set.
            this.destroyed = true;
            Handler handler = new Handler(Looper.getMainLooper());
            UnifiedAdTask task = new UnifiedAdTask(this, 2);
            handler.post(task);
        } else if (cmd == 8120) {
            return this.destroyed;
        } else {
            if (cmd == 8191) {
                if (!this.asyncMode) {
                    NativeUnifiedADData data = this.nativeAdData;
                    if (data != null) {
                        data.pauseAppDownload();
                    }
                } else {
                    UnifiedAdTask task = new UnifiedAdTask(this, 3);
                    AdapterThreads.post(task);
                }
            } else if (cmd == 8192) {
                if (!this.asyncMode) {
                    NativeUnifiedADData data = this.nativeAdData;
                    if (data != null) {
                        data.resumeAppDownload();
                    }
                } else {
                    UnifiedAdTask task = new UnifiedAdTask(this, 4);
                    AdapterThreads.post(task);
                }
            } else if (cmd == 8121) {
                // 2 = ready, 4 = not ready
                int status = 4;
                if (this.asyncMode) {
                    UnifiedAdCallable function = new UnifiedAdCallable(this, 1);
                    Future future = AdapterThreads.submit(function);
                    try {
                        // Waits at most 500 ms; a timeout or failure is printed and leaves the
                        // status at 4, as does a null result.
                        Integer result = (Integer) future.get(500, TimeUnit.MILLISECONDS);
                        if (result != null) {
                            status = result;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    LADI data = this.nativeAdData;
                    status = data != null && data.isValid() ? 2 : 4;
                }
                return isReadyStatusForProto2(status, args, returnType);
            } else if (cmd == 8142) {
                IBidding data = this.nativeAdData;
                if (!(data == null)) {
                    try {
                        if (this.asyncMode) {
                            UnifiedAdTask task = new UnifiedAdTask(this, 5);
                            AdapterThreads.execute(task);
                        } else {
                            // The cpm is truncated to an int for the win notice, so a cpm of 12.9
                            // is reported as 12; any exception from sending is swallowed.
                            data.sendWinNotification((int) getCpm());
                        }
                    } catch (Exception e) {
                    }
                }
            } else if (cmd == 8144) {
                // The loss reason is read from the map under key 8006, and a reason that converts
                // to -1 is not reported.
                Object rawLoss = MediationValueUtil.objectValue(args.get(8006), Map.class, null);
                Map lossMap = (Map) rawLoss;
                Map lossMapFinal = lossMap;
                if (!(lossMapFinal == null) && !(this.nativeAdData == null)) {
                    try {
                        int lossReason = ValueConverters.toInt(lossMapFinal.get("bidding_lose_reason"));
                        if (!(lossReason == -1)) {
                            if (this.asyncMode) {
                                BiddingTask task = new BiddingTask(this, lossReason, 1);
                                AdapterThreads.execute(task);
                            } else {
                                this.nativeAdData.sendLossNotification(0, lossReason, null);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            } else if (cmd == 8194) {
                if (this.asyncMode) {
                    UnifiedAdTask task = new UnifiedAdTask(this, 6);
                    AdapterThreads.post(task);
                } else {
                    NativeUnifiedADData data = this.nativeAdData;
                    if (data != null) {
                        data.negativeFeedback();
                    }
                }
            } else if (cmd == 8159) {
                // Command 8159 reads the activity, container, three view lists and binder from
                // args by key, then binds now or, in asyncMode, through a DeferredCall posted to
                // AdapterThreads.
                Object rawActivity = MediationValueUtil.objectValue(args.get(20033), Activity.class, null);
                Activity activity = (Activity) rawActivity;
                Object rawContainer = MediationValueUtil.objectValue(args.get(8067), ViewGroup.class, null);
                ViewGroup container = (ViewGroup) rawContainer;
                Object rawClickViews = MediationValueUtil.objectValue(args.get(8068), List.class, null);
                List clickViews = (List) rawClickViews;
                Object rawCallToActionViews = MediationValueUtil.objectValue(args.get(8069), List.class, null);
                List callToActionViews = (List) rawCallToActionViews;
                Object rawCreativeViews = MediationValueUtil.objectValue(args.get(8070), List.class, null);
                List creativeViews = (List) rawCreativeViews;
                Object rawBinder = MediationValueUtil.objectValue(args.get(8071), Object.class, null);
                if (this.asyncMode) {
                    DeferredCall runnable = new DeferredCall(this, activity, container, clickViews, callToActionViews, creativeViews, rawBinder, 1);
                    AdapterThreads.post(runnable);
                } else {
                    // The raw binder object is turned into a function and then into a
                    // MediationViewBinder before binding.
                    bindViews(activity, container, clickViews, callToActionViews, creativeViews, ValueConverters.toViewBinder(MediationValueUtil.covertToFunction(rawBinder)));
                }
            } else if (cmd == 8147) {
                if (this.asyncMode) {
                    UnifiedAdCallable callable = new UnifiedAdCallable(this, 0);
                    Future future = AdapterThreads.submit(callable);
                    try {
                        // In asyncMode the request id is fetched on AdapterThreads and waited for
                        // at most 500 ms; a timeout gives null.
                        return (String) future.get(500, TimeUnit.MILLISECONDS);
                    } catch (Throwable t) {
                        t.printStackTrace();
                        return null;
                    }
                } else {
                    // The direct path matches the callable: any failure or missing request_id
                    // gives null.
                    try {
                        LADI data = this.nativeAdData;
                        if (data != null) {
                            Map extras = data.getExtraInfo();
                            if (extras != null) {
                                Object value = extras.get("request_id");
                                if (value != null) {
                                    return value.toString();
                                }
                            }
                        }
                    } catch (Throwable t) {
                    }
                    return null;
                }
            } else if (cmd == 8267) {
                Context ctx = this.context;
                if (ctx != null) {
                    Resources resources = ctx.getResources();
                    // With no context, this falls through to the default return instead of
                    // returning null directly.
                    return BitmapFactory.decodeResource(resources, R.drawable.tt_gdt_logo);
                }
            } else if (cmd == 6164) {
                Context ctx = this.context;
                if (ctx != null) {
                    return getMediaView();
                }
                return null;
            }
        }
        return MediationValueUtil.checkClassType(returnType);
    }

    /**
     * Returns null without a context. The view and its global layout listener are created once, on
     * the first call. Later calls return the same view, first detached from any parent so the
     * caller can add it to a new one, since a view can have only one parent.
     */
    public final MediaView getMediaView() {
        Context ctx = this.context;
        if (ctx != null) {
            if (this.mediaView == null) {
                this.mediaView = new MediaView(ctx);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                this.mediaView.setLayoutParams(params);
                ViewTreeObserver observer = this.mediaView.getViewTreeObserver();
                if (observer != null) {
                    MediaLayoutListener layoutListener = new MediaLayoutListener(this);
                    observer.addOnGlobalLayoutListener(layoutListener);
                }
            }
            MediaView view = this.mediaView;
            if (!(view == null) && !(view.getParent() == null)) {
                MediaView viewInner = this.mediaView;
                ViewParent parent = viewInner.getParent();
                ViewGroup parentGroup = (ViewGroup) parent;
                parentGroup.removeView(this.mediaView);
            }
            return this.mediaView;
        }
        return null;
    }
}
