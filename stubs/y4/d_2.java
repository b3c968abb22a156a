package y4;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import jsbridge.CallHandler;
import model.Invocation;
import request.BridgeRequest;
import result.CallResult;

/**
 * Stand-in for a class of the test tools' JS bridge (kept under the name the callers use), which
 * cannot be had: only the members this app calls. The method registry: [c] stateless methods, [d]
 * stateful ones, by name; it runs the calls of the bridge's own namespace. A stateless method's
 * answer goes back at once, a stateful one's when the method finishes; null when the name is not
 * registered.
 */
public class d_2 implements CallHandler {
    public final Map<String, c> c = new HashMap<>();
    public final Map<String, v5.a_2> d = new HashMap<>();
    public final e e;
    public final g g;

    public d_2(e environment, g core) {
        this.e = environment;
        this.g = core;
    }

    @Override
    public CallResult handle(Invocation invocation, BridgeRequest request) throws Exception {
        JSONObject params = new JSONObject(invocation.params.isEmpty() ? "{}" : invocation.params);
        CallResult result = new CallResult();
        c method = c.get(invocation.methodName);
        if (method != null) {
            result.hasResponse = true;
            result.response = g.a.b(method.process(params, request));
            return result;
        }
        v5.a_2 stateful = d.get(invocation.methodName);
        if (stateful != null) {
            stateful.finisher = answer -> g.sendResponse(g.a.b(answer), invocation);
            stateful.process(params);
            return result;
        }
        return null;
    }
}
