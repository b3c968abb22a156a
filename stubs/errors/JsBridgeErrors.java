package errors;

import org.json.JSONException;
import org.json.JSONObject;

import jsbridge.BridgeException;

/**
 * Stand-in for a class of the test tools' JS bridge (kept under the name the callers use), which
 * cannot be had: only the members this app calls.
 */
public final class JsBridgeErrors {
    private JsBridgeErrors() {
    }

    /** {"code": code, "message": message}; code -1 for other failures. */
    public static String toErrorJson(Throwable error) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", error instanceof BridgeException ? ((BridgeException) error).code : -1);
            json.put("message", error.getMessage());
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
