package y4;

import request.BridgeRequest;

/**
 * Stand-in for a class of the test tools' JS bridge (kept under the name the callers use), which
 * cannot be had: only the members this app calls. A stateless bridge method; [a] is the name it is
 * registered under; [process] answers a call at once.
 */
public abstract class c {
    public String a;

    public abstract Object process(Object params, BridgeRequest request) throws Exception;
}
