package request;

/**
 * Stand-in for a class of the test tools' JS bridge (kept under the name the callers use), which
 * cannot be had: only the members this app calls. The context of a call: [url] of the calling page.
 */
public class BridgeRequest {
    public final int type;
    public String url;

    public BridgeRequest(int type) {
        this.type = type;
    }
}
