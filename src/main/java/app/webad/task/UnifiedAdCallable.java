package app.webad.task;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * A query on the native ad of a GdtUnifiedNativeAd, run on another thread: 0 the request id,
 * 1 the ready status (2 ready, 4 not).
 */
public final class UnifiedAdCallable implements Callable {
    public final GdtUnifiedNativeAd owner;
    public final int mode;

    public UnifiedAdCallable(GdtUnifiedNativeAd owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public Object call() {
        NativeUnifiedADData data = owner.nativeAdData;
        if (mode == 0) {
            if (data == null) {
                return null;
            }
            Map extras = data.getExtraInfo();
            Object value = extras != null ? extras.get("request_id") : null;
            return value != null ? value.toString() : null;
        }
        return data != null && data.isValid() ? 2 : 4;
    }
}
