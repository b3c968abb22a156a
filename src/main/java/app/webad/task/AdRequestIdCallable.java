/*
 * Runs one read on a UnifiedAdWrapper, picked by mode, so a caller can submit it as a Callable:
 * mode 0 yields the ad data's request_id as text, mode 1 yields the wrapper's media view, and any
 * other mode yields a status of 2 when the ad data is present and valid, else 4.
 */
package app.webad.task;

import com.qq.e.comm.pi.LADI;

import java.util.Map;
import java.util.concurrent.Callable;

public final class AdRequestIdCallable implements Callable {

    public final UnifiedAdWrapper owner;
    public final int mode;

    public AdRequestIdCallable(UnifiedAdWrapper wrapper, int index) {
        this.mode = index;
        this.owner = wrapper;
    }

    @Override
    public final Object call() {
        // Mode 0 turns any failure from the extra-info lookup into null, the same result as a
        // missing key.
        switch (this.mode) {
            case 0: {
                try {
                    LADI ladi = this.owner.adData;
                    if (ladi != null) {
                        Map extraInfo = ladi.getExtraInfo();
                        if (extraInfo != null) {
                            Object obj = extraInfo.get("request_id");
                            if (obj != null) {
                                return obj.toString();
                            }
                        }
                    }
                } catch (Throwable th) {
                }
                return null;
            }
            case 1:
                return this.owner.getMediaView();
            default: {
                LADI ladi2 = this.owner.adData;
                if (ladi2 != null && ladi2.isValid()) {
                    return 2;
                }
                return 4;
            }
        }
    }
}
