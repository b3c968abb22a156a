/*
 * Starts one native ad load on the GDT SDK for a mediation slot. It builds an express ad when the
 * slot asks for express rendering and a unified ad otherwise. Both paths use the application
 * context, pass the loader's adm when the loader does server bidding, apply the slot's video
 * duration limits and request slot.getAdCount() ads. Results go to the express listener held by
 * this object, or to a unified listener created for each load.
 */
package app.webad.task;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.GdtDrawLoader;
import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;

import java.util.HashMap;

public final class GdtNativeLoader {

    public static final HashMap adCache = new HashMap<>();
    public final GdtDrawLoader adapter;
    public boolean initialized;
    public final NativeExpressListener listener = new NativeExpressListener(this);

    public GdtNativeLoader(GdtDrawLoader loader) {
        this.adapter = loader;
    }

    public final void loadAd(Context context, MediationAdSlotValueSet slot) {
        if (slot.isExpress()) {
            NativeExpressAD ad;
            Context app = context.getApplicationContext();
            MediationAdLoaderBaseFunction loader = this.adapter;
            if (loader.isServerBidding()) {
                // Width -1 and height -2 are used unless the slot gives a positive express width,
                // which is truncated to whole pixels: an express width of 320.7 gives ADSize(320,
                // -2).
                ADSize size = new ADSize(-1, -2);
                if (slot.getExpressWidth() > 0.0f) {
                    size = new ADSize((int) slot.getExpressWidth(), -2);
                }
                ad = new NativeExpressAD(app, size, slot.getADNId(), this.listener, loader.getAdm());
            } else {
                ADSize size = new ADSize(-1, -2);
                if (slot.getExpressWidth() > 0.0f) {
                    size = new ADSize((int) slot.getExpressWidth(), -2);
                }
                ad = new NativeExpressAD(app, size, slot.getADNId(), this.listener);
            }
            int maxDuration = slot.getGdtMaxVideoDuration();
            int minDuration = slot.getGdtMinVideoDuration();
            // A limit of zero or less leaves that bound unset here, so either bound can be set
            // alone.
            if (minDuration > 0) {
                ad.setMinVideoDuration(minDuration);
            }
            if (maxDuration > 0) {
                ad.setMaxVideoDuration(maxDuration);
            }
            VideoOption option;
            // A slot option of any other type, or none at all, falls back to a default-built
            // VideoOption.
            if (slot.getGdtVideoOption() instanceof VideoOption) {
                option = (VideoOption) slot.getGdtVideoOption();
            } else {
                option = new VideoOption.Builder().build();
            }
            ad.setVideoOption(option);
            ad.loadAD(slot.getAdCount());
        } else {
            Context app = context.getApplicationContext();
            String id = slot.getADNId();
            // A new listener for each load carries this slot and the application context to the
            // unified-ad callbacks.
            NativeUnifiedListener listener = new NativeUnifiedListener(this, slot, app);
            // As on the express path, a server-bidding loader hands its adm to the ad.
            NativeUnifiedAD ad = this.adapter.isServerBidding() ? new NativeUnifiedAD(app, id, listener, this.adapter.getAdm()) : new NativeUnifiedAD(app, id, listener);
            int maxDuration = slot.getGdtMaxVideoDuration();
            int minDuration = slot.getGdtMinVideoDuration();
            if (minDuration > 0) {
                ad.setMinVideoDuration(minDuration);
            }
            if (maxDuration > 0) {
                ad.setMaxVideoDuration(maxDuration);
            }
            ad.loadData(slot.getAdCount());
        }
    }
}
