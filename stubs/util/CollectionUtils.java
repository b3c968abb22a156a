package util;

import android.os.Handler;
import android.os.Looper;

import java.util.Collection;

/**
 * Stand-in for a helper of the ad SDK (kept under the name the callers use), which cannot be had:
 * only the members this app calls.
 */
public final class CollectionUtils {
    private static Handler mainHandler;

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
