/*
 * A deferred write of one integer WebView setting. run picks the target by code, records the value
 * on the bridge for some codes, and then forwards it to a WebSettings setter or a static helper of
 * the bridge.
 */
package app.webview.bridge;

/**
 * Applies one integer WebView setting chosen by action code. Any Throwable is swallowed.
 */
public final class BridgeIntSettingTask implements Runnable {
    public final int action;
    public final WebViewBridge webView;
    public final int value;

    /**
     * Arguments come as bridge, value, code, while the code is the first field, so the code must
     * be passed last.
     */
    public BridgeIntSettingTask(WebViewBridge webView, int value, int action) {
        this.action = action;
        this.webView = webView;
        this.value = value;
    }

    @Override
    public void run() {
        // Codes 0, 2, 3 and 4 also record the value on the bridge before applying it. Codes 1, 5
        // and the default only forward it, so no field reflects them.
        switch (this.action) {
            case 0:
                int val = this.value;
                try {
                    // Example: code 0 with a colour stores backgroundColor first, so the field
                    // holds the request even if the helper then throws.
                    this.webView.backgroundColor = val;
                    WebViewBridge.callSetBackgroundColor(this.webView, val);
                    return;
                } catch (Throwable e) {
                    return;
                }
            case 1:
                try {
                    // Every branch returns quietly on failure, so the caller cannot tell whether
                    // the scale was applied.
                    WebViewBridge.callSetInitialScale(this.webView, this.value);
                    return;
                } catch (Throwable e) {
                    return;
                }
            case 2:
                val = this.value;
                try {
                    this.webView.cacheMode = val;
                    // The mode is not range-checked here; whatever int is given is kept in
                    // cacheMode, even if the setter rejects it.
                    this.webView.getSettings().setCacheMode(val);
                    return;
                } catch (Throwable e) {
                    return;
                }
            case 3:
                val = this.value;
                try {
                    this.webView.defaultFontSize = val;
                    // No clamping is done: a size of 0 or a negative value is recorded and passed
                    // straight to the setter.
                    this.webView.getSettings().setDefaultFontSize(val);
                    return;
                } catch (Throwable e) {
                    return;
                }
            case 4:
                val = this.value;
                try {
                    // Like cacheMode, the value is stored before the setter runs, so a rejected
                    // mode still shows on the bridge.
                    this.webView.mixedContentMode = val;
                    this.webView.getSettings().setMixedContentMode(val);
                    return;
                } catch (Throwable e) {
                    return;
                }
            case 5:
                try {
                    WebViewBridge.callSetScrollBarStyle(this.webView, this.value);
                    return;
                } catch (Throwable e) {
                    return;
                }
            // Any code other than 0 to 5, negative included, sets the overscroll mode.
            default:
                try {
                    WebViewBridge.callSetOverScrollMode(this.webView, this.value);
                    return;
                } catch (Throwable e) {
                    return;
                }
        }
    }
}
