package y4;

import webapi.WebViewApi;

/**
 * Stand-in for a class of the test tools' JS bridge (kept under the name the callers use), which
 * cannot be had: only the members this app calls.
 * The bridge's environment: [a] the web view, [b] an existing core, [c] the interface name,
 * [d] the codec, [e] and [f] the debug switches.
 */
public class e {
    /** Turns a value into the JSON text sent to the page. */
    public interface Codec {
        String b(Object value);
    }

    public WebViewApi a;
    public g b;
    public String c = "JsBridge2";
    public Codec d = String::valueOf;
    public boolean e;
    public boolean f;
}
