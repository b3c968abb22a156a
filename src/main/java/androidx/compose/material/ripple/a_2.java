/*
 * Defers one of several actions on a single target so it can be posted as a Runnable. The kind
 * code fixed at construction decides how run casts b and which method it calls. Each call to run
 * performs exactly one action and returns.
 */
package androidx.compose.material.ripple;

import com.czhj.sdk.common.track.AdTracker;
import com.czhj.sdk.common.utils.ImageManager;
import com.sigmob.sdk.base.i;
import com.sigmob.sdk.base.p;
import com.sigmob.sdk.nova.ui.reward.QuickRewardVideoActivity;
import com.sigmob.windad.Splash.WindSplashAD;

import java.util.List;

public final class a_2 implements Runnable {
    // Selects which action runs on b.
    public final int a;
    /**
     * Target of the action. Its runtime type must match what kind expects, or run throws
     * ClassCastException.
     */
    public final Object b;

    /**
     * Argument order is target first, then kind.
     */
    public a_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (a) {
            // Kind 7 deletes the tracker's database.
            case 7:
                ((AdTracker) this.b).deleteDB();
                return;
            // Kind 8 reports a failed bitmap load to the listener.
            case 8:
                ((ImageManager.BitmapLoadedListener) this.b).onBitmapLoadFailed();
                return;
            case 9:
                i.a((i) this.b);
                return;
            case 10:
                p.e((p) this.b);
                return;
            case 11:
                QuickRewardVideoActivity.r((QuickRewardVideoActivity) this.b);
                return;
            case 12:
                WindSplashAD.j((WindSplashAD) this.b);
                return;
            case 13:
                com.sigmob.sdk.nova.help.a_2.a((com.sigmob.sdk.nova.help.a_2) this.b);
                return;
            // Any kind outside 7 to 13 lands here and needs b to be a List.
            default:
                com.sigmob.sdk.nova.logs.a_2.b((List) this.b);
                return;
        }
    }
}
