package y4;

import app.webad.task.BackgroundTask;
import jsbridge.JsBridge;
import util.CollectionUtils;
import webapi.WebViewApi;

/**
 * Stand-in for a class of the test tools' JS bridge (kept under the name the callers use), which
 * cannot be had: only the members this app calls.
 * The bridge core, added to the web view as its JS interface: [a] the codec, [f] the interface
 * name; [c] the host name, [d] the registry and [g] the web view are the dispatcher's names of
 * [namespace], [defaultHandler] and [webView]. [b] sends a message to the page.
 */
public class g extends JsBridge {
    public e.Codec a;
    public String f;

    public String getC() {
        return namespace;
    }

    public void setC(String c) {
        namespace = c;
    }

    public d_2 getD() {
        return (d_2) defaultHandler;
    }

    public void setD(d_2 d) {
        defaultHandler = d;
    }

    public WebViewApi getG() {
        return webView;
    }

    public void setG(WebViewApi g) {
        webView = g;
    }

    @Override
    public void b(String message) {
        if (webView != null) {
            webView.evaluateJavascript("javascript:window." + f + "&&" + f + ".onMessage(" + message + ")", null);
        }
    }

    /** A call from the page (through the web view's JS interface), run on the main thread. */
    public void invokeMethod(String call) {
        CollectionUtils.mainHandler().post(new BackgroundTask(8, this, call));
    }
}
