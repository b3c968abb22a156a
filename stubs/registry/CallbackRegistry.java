package registry;

import java.util.ArrayList;
import java.util.List;

import model.CallbackConfig;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. The callbacks of each ad type; none known
 * to the stand-in.
 */
public final class CallbackRegistry {
    private CallbackRegistry() {
    }

    public static List<CallbackConfig> getCallbacks(int ritType) {
        return new ArrayList<>();
    }
}
