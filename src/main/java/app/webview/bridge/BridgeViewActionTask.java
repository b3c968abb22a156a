/*
 * Runs one lifecycle, navigation or setup operation on a WebViewBridge, chosen by the action code
 * fixed at construction. Codes 0 to 13 each select their own call, and any other value requests
 * focus. Most branches forward to a static WebViewBridge helper inside their own catch of
 * Throwable, so a failing call ends the task without a trace. Code 4 tears the bridge down and
 * sets its destroyed flag, which blocks a repeat teardown here and interface removal in
 * BridgeStringSettingTask.
 */
package app.webview.bridge;

import android.util.Log;
import android.webkit.WebSettings;

import java.util.Set;

public final class BridgeViewActionTask implements Runnable {
    public final int action;
    public final WebViewBridge webView;

    public BridgeViewActionTask(WebViewBridge webView, int action) {
        this.action = action;
        this.webView = webView;
    }

    @Override
    public void run() {
        // Any code outside 0 to 13, for example -1 or 42, falls to default and requests focus.
        switch (this.action) {
            case 0:
                try {
                    WebViewBridge.callOnResume(this.webView);
                    return;
                } catch (Throwable e) {
                    return;
                }
            case 1:
                try {
                    WebViewBridge.callOnPause(this.webView);
                    return;
                } catch (Throwable e) {
                    return;
                }
            case 2:
                configureSettings();
                return;
            case 3:
                try {
                    WebViewBridge.callReload(this.webView);
                    return;
                } catch (Throwable e) {
                    return;
                }
            case 4:
                try {
                    // Once the flag is true, teardown never runs again. If any step below throws,
                    // the flag stays false and a later code-4 task starts over.
                    if (!webView.destroyed) {
                        webView.prepareForDestroy();
                        // Each registered interface name is removed before destroy. The map is
                        // then nulled so that configureSettings and any later teardown skip their
                        // loops.
                        if (webView.javascriptInterfaces != null) {
                            for (String props : (Set<String>) webView.javascriptInterfaces.keySet()) {
                                WebViewBridge.callRemoveJavascriptInterface(webView, props);
                                Log.d("WebViewImpl", "removeJavascriptInterface:" + props);
                            }
                            webView.javascriptInterfaces = null;
                        }
                        WebViewBridge.callDestroy(webView);
                        Log.d("WebViewImpl", "destroy for:" + webView.hashCode() + ",  " + webView.host.hashCode());
                        // The flag is set only after every earlier step has returned, so true
                        // means the whole sequence finished.
                        webView.destroyed = true;
                        return;
                    }
                    return;
                } catch (Throwable e) {
                    return;
                }
            case 5:
                try {
                    WebViewBridge.callGoBack(this.webView);
                    return;
                } catch (Throwable e) {
                    return;
                }
            case 6:
                try {
                    WebViewBridge.callGoForward(this.webView);
                    return;
                } catch (Throwable e) {
                    return;
                }
            case 7:
                try {
                    WebViewBridge.callStopLoading(this.webView);
                    return;
                } catch (Throwable e) {
                    return;
                }
            case 8:
                try {
                    WebViewBridge.callClearHistory(this.webView);
                    return;
                } catch (Throwable e) {
                    return;
                }
            case 9:
                try {
                    WebViewBridge.callClearFormData(this.webView);
                    return;
                } catch (Throwable e) {
                    return;
                }
            // This call has no catch, unlike its neighbours, so an exception from pausing timers
            // propagates to whoever runs the task.
            case 10:
                WebViewBridge.callPauseTimers(this.webView);
                return;
            case 11:
                try {
                    WebViewBridge.callResumeTimers(this.webView);
                    return;
                } catch (Throwable e) {
                    return;
                }
            case 12:
                try {
                    WebViewBridge.callClearMatches(this.webView);
                    return;
                } catch (Throwable e) {
                    return;
                }
            case 13:
                try {
                    WebViewBridge.callClearSslPreferences(this.webView);
                    return;
                } catch (Throwable e) {
                    return;
                }
            default:
                try {
                    WebViewBridge.callRequestFocus(this.webView);
                    return;
                } catch (Throwable e) {
                    return;
                }
        }
    }

    /**
     * Detaches child views, the current load, both clients and the download listener, then applies
     * a fixed profile: JavaScript and automatic window opening on, DOM storage on, zoom and zoom
     * controls off, wide viewport without overview mode, normal layout, UTF-8 encoding and default
     * font size 16. One catch wraps everything, so a throw at any step silently skips all later
     * steps; if stopLoading throws, no setting changes.
     */
    private void configureSettings() {
        try {
            WebSettings settings = this.webView.getSettings();
            this.webView.removeAllViews();
            this.webView.stopLoading();
            this.webView.setWebChromeClient(null);
            this.webView.setWebViewClient(null);
            this.webView.setDownloadListener(null);
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(false);
            settings.setUseWideViewPort(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setDomStorageEnabled(true);
            settings.setBuiltInZoomControls(false);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            settings.setLoadWithOverviewMode(false);
            settings.setDefaultTextEncodingName("UTF-8");
            settings.setDefaultFontSize(16);
            // Interfaces are removed directly on the view here, not through the static helper that
            // teardown uses. The map is then nulled as in code 4.
            if (this.webView.javascriptInterfaces != null) {
                for (String props : (Set<String>) this.webView.javascriptInterfaces.keySet()) {
                    this.webView.removeJavascriptInterface(props);
                }
                this.webView.javascriptInterfaces = null;
            }
        } catch (Throwable e) {
        }
    }
}
