package jsbridge;

import model.Invocation;
import request.BridgeRequest;
import result.CallResult;

/**
 * Stand-in for a class of the test tools' JS bridge (kept under the name the callers use), which
 * cannot be had: only the members this app calls. Runs the calls of one namespace; null when the
 * method is not registered.
 */
public interface CallHandler {
    CallResult handle(Invocation invocation, BridgeRequest request) throws Exception;
}
