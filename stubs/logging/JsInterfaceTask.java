package logging;

import app.webview.bridge.DeferredWebView;

/**
 * Stand-in for a class of the ad SDK's WebView wrapper (kept under the name the callers use), which
 * cannot be had: only the members this app calls. Replays addJavascriptInterface on a
 * DeferredWebView once its web view exists.
 */
public final class JsInterfaceTask implements Runnable {
    public final int kind;
    public final DeferredWebView owner;
    public final Object object;
    public final String name;

    public JsInterfaceTask(int kind, DeferredWebView owner, Object object, String name) {
        this.kind = kind;
        this.owner = owner;
        this.object = object;
        this.name = name;
    }

    @Override
    public void run() {
        if (owner.webView != null) {
            owner.webView.addJavascriptInterface(object, name);
        }
    }
}
