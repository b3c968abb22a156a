package jsbridge;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import model.Invocation;
import webapi.WebViewApi;

/**
 * Stand-in for a class of the test tools' JS bridge (kept under the name the callers use), which
 * cannot be had: only the members this app calls. The call dispatcher: [handlers] by namespace,
 * [defaultHandler] for its own [namespace]; [b] hands a message to the page. The bridge core
 * (y4.g) is this class.
 */
public abstract class JsBridge {
    public WebViewApi webView;
    public String namespace = "host";
    public final Map<String, CallHandler> handlers = new HashMap<>();
    public CallHandler defaultHandler;

    /** Reads {__callback_id, __version, func, params, namespace} into an invocation. */
    public static Invocation parseInvocation(JsBridge bridge, JSONObject json) {
        Invocation invocation = new Invocation();
        invocation.protocolVersion = json.optInt("__version", 1);
        invocation.pageCallbackId = json.optString("__callback_id");
        invocation.methodName = json.optString("func");
        invocation.namespace = json.optString("namespace");
        invocation.params = json.optString("params");
        return invocation;
    }

    /** Sends {__msg_type:"callback", __callback_id, __params} to the page. */
    public void sendResponse(String response, Invocation invocation) {
        b("{\"__msg_type\":\"callback\",\"__callback_id\":" + JSONObject.quote(invocation.pageCallbackId)
                + ",\"__params\":" + response + "}");
    }

    /** Hands a message to the page's bridge script. */
    public abstract void b(String message);
}
