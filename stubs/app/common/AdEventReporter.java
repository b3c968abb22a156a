package app.common;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. Logs an ad event of a tools test with its
 * code id, price and extras.
 */
public final class AdEventReporter {
    private AdEventReporter() {
    }

    public static void report(String event, String slotId, Object ecpm, Bundle extra) {
        Log.i("TT_TOOLS", event + " slot=" + slotId + " ecpm=" + ecpm + " extra=" + extra);
    }
}
