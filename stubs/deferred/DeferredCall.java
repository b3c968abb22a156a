package deferred;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;

import java.util.List;

import app.webad.task.GdtUnifiedNativeAd;
import app.webad.task.ValueConverters;

/**
 * Stand-in for a class of the mediation SDK's GDT adapter (kept under the name the callers use),
 * which cannot be had: only the members this app calls. Binds the views of a GDT native ad on the
 * main thread.
 */
public final class DeferredCall implements Runnable {
    public final GdtUnifiedNativeAd ad;
    public final Activity activity;
    public final ViewGroup container;
    public final List clickViews;
    public final List callToActionViews;
    public final List creativeViews;
    public final Object binder;
    public final int kind;

    public DeferredCall(GdtUnifiedNativeAd ad, Activity activity, ViewGroup container, List clickViews,
                        List callToActionViews, List creativeViews, Object binder, int kind) {
        this.ad = ad;
        this.activity = activity;
        this.container = container;
        this.clickViews = clickViews;
        this.callToActionViews = callToActionViews;
        this.creativeViews = creativeViews;
        this.binder = binder;
        this.kind = kind;
    }

    @Override
    public void run() {
        ad.bindViews(activity, container, clickViews, callToActionViews, creativeViews,
                ValueConverters.toViewBinder(MediationValueUtil.covertToFunction(binder)));
    }
}
