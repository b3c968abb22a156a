/*
 * Runs one string-valued change on a WebViewBridge, chosen by the action code. Code 0 detaches the
 * JavaScript interface named by the value, unless the bridge is flagged destroyed. Any other code
 * makes the value the default text encoding. Every failure is caught and dropped.
 */
package app.webview.bridge;

import android.util.Log;

public final class BridgeStringSettingTask implements Runnable {
    public final int action;
    public final WebViewBridge webView;
    public final String value;

    public BridgeStringSettingTask(WebViewBridge webView, String value, int action) {
        this.action = action;
        this.webView = webView;
        this.value = value;
    }

    @Override
    public void run() {
        switch (this.action) {
            case 0:
                try {
                    if (!this.webView.destroyed) {
                        Log.d("WebViewImpl", "removeJavascriptInterface for:" + this.webView.hashCode() + ",  " + this.value);
                        WebViewBridge.detachJavascriptInterface(this.webView, this.value);
                        return;
                    }
                    return;
                } catch (Throwable e) {
                    return;
                }
            default:
                String val = this.value;
                try {
                    // The field is set before the settings call, so it keeps the value even if
                    // getSettings throws.
                    this.webView.defaultTextEncodingName = val;
                    this.webView.getSettings().setDefaultTextEncodingName(val);
                    return;
                } catch (Throwable e) {
                    return;
                }
        }
    }
}
