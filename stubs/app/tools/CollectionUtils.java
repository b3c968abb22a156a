package app.tools;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The tools can start once they have a context. */
    public static boolean isReady(Context context) {
        return context != null;
    }

    /** The upload parameters as sent. */
    public static JSONObject wrapParams(JSONObject params) {
        return params;
    }
}
