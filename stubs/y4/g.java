package y4;

import webapi.WebViewApi;

/**
 * Stand-in for a class of the test tools' JS bridge (kept under the name the callers use), which
 * cannot be had: only the members this app calls.
 * The bridge core: [a] the codec, [c] the host name, [d] the registry, [f] the interface name,
 * [g] the web view; [b] sends a message to the page.
 */
public class g {
    public e.Codec a;
    public String c;
    public d_2 d;
    public String f;
    public WebViewApi g;

    public void b(String message) {
        if (g != null) {
            g.evaluateJavascript("javascript:window." + f + "&&" + f + ".onMessage(" + message + ")", null);
        }
    }
}
