/*
 * Reads one value from a LiteAdWrapper's ad so a caller can submit it as a Callable. Mode 0 yields
 * the ad's request_id as text, or null when the ad, its extra info or the key is missing or the
 * lookup throws. Any other mode yields 2 when the ad is present and valid, else 4.
 */
package app.webad.task;

import com.qq.e.ads.LiteAbstractAD;

import java.util.Map;
import java.util.concurrent.Callable;

public final class LiteRequestIdCallable implements Callable {

    public final LiteAdWrapper owner;
    public final int mode;

    public LiteRequestIdCallable(LiteAdWrapper wrapper, int i) {
        this.mode = i;
        this.owner = wrapper;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0: {
                try {
                    LiteAbstractAD liteAbstractAD = this.owner.ad;
                    if (liteAbstractAD != null) {
                        Map extraInfo = liteAbstractAD.getExtraInfo();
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
            default: {
                LiteAbstractAD liteAbstractAD2 = this.owner.ad;
                if (liteAbstractAD2 != null && liteAbstractAD2.isValid()) {
                    return 2;
                }
                return 4;
            }
        }
    }
}
