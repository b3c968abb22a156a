package model;

/**
 * Stand-in for a class of the test tools' JS bridge (kept under the name the callers use), which
 * cannot be had: only the members this app calls. One call from the page.
 */
public class Invocation {
    public String namespace;
    public String methodName;
    public int protocolVersion;
    public String pageCallbackId;
    public String params;

    @Override
    public String toString() {
        return "Invocation{namespace=" + namespace + ", method=" + methodName + ", version=" + protocolVersion
                + ", callbackId=" + pageCallbackId + "}";
    }
}
