package webapi;

import android.content.Context;

import app.webview.bridge.DeferredWebView;
import app.webview.bridge.WebViewBridge;

/**
 * Stand-in for the ad SDK's web view (its subclass of the DeferredWebView wrapper), which cannot be
 * had: only what the wrapper needs of it. It makes its inner web view, a WebViewBridge, on the main
 * thread after it is built (state 3), so calls made before then are queued and replayed; destroy
 * reaches the inner web view through [children].
 */
public class SdkWebView extends DeferredWebView {
    public SdkWebView(Context context) {
        super(context, null);
        postToMainThread(() -> {
            WebViewBridge inner = new WebViewBridge(context);
            addView(inner);
            children.add(inner);
            webView = inner;
            state.set(3);
        });
    }
}
