/*
 * Each instance is one deferred write of a boolean WebView setting. The constructor captures the
 * bridge, the value and a code. run switches on the code, copies the value into the bridge field
 * for that setting, then calls the WebSettings setter or a static helper of the bridge.
 */
package app.webview.bridge;

/**
 * Applies one boolean WebView setting chosen by action code and records it on a matching field of
 * the bridge. Any Throwable is swallowed, so a rejected setting leaves no trace.
 */
public final class BridgeBoolSettingTask implements Runnable {
    public final int action;
    public final WebViewBridge webView;
    public final boolean value;

    /**
     * Arguments come as bridge, value, code, while the code is the first field; callers must pass
     * the code last. The code is not checked here; an unknown one is only handled in run.
     */
    public BridgeBoolSettingTask(WebViewBridge webView, boolean value, int action) {
        this.action = action;
        this.webView = webView;
        this.value = value;
    }

    @Override
    public void run() {
        // Codes 0 to 16 name a setting. Every other value, negative included, clears the cache and
        // passes value as its argument.
        switch (this.action) {
            case 0:
                // val is declared in this case and reused by the later cases, because all cases of
                // a Java switch share one scope.
                boolean val = this.value;
                try {
                    // The field is written before the platform call, so it holds the requested
                    // value even when that call throws. The same order holds in every case below.
                    this.webView.networkAvailable = val;
                    // Network availability goes through the bridge helper rather than the settings
                    // object.
                    WebViewBridge.callSetNetworkAvailable(this.webView, val);
                    return;
                } catch (Throwable e) {
                    // The helper's failure is swallowed, so networkAvailable can say true while
                    // the view still reports the old state.
                    return;
                }
            case 1:
                val = this.value;
                try {
                    this.webView.javaScriptEnabled = val;
                    // Example: code 1 with value true sets javaScriptEnabled to true, then calls
                    // the setter. If getSettings throws, the field stays true and nothing on the
                    // view changes.
                    this.webView.getSettings().setJavaScriptEnabled(val);
                    return;
                } catch (Throwable e) {
                    return;
                }
            case 2:
                val = this.value;
                try {
                    this.webView.displayZoomControls = val;
                    this.webView.getSettings().setDisplayZoomControls(val);
                    return;
                } catch (Throwable e) {
                    return;
                }
            case 3:
                // Follows the same record-then-apply order as the other cases, kept in a separate
                // method.
                applyAppCache();
                // applyAppCache only writes appCacheEnabled, so code 3 changes nothing on the view
                // itself.
                return;
            case 4:
                val = this.value;
                try {
                    this.webView.supportZoom = val;
                    this.webView.getSettings().setSupportZoom(val);
                    return;
                } catch (Throwable e) {
                    return;
                }
            case 5:
                val = this.value;
                try {
                    // The same value lands in both places, so reading useWideViewPort back from
                    // the bridge gives the last requested value, not one read from the settings.
                    this.webView.useWideViewPort = val;
                    this.webView.getSettings().setUseWideViewPort(val);
                    return;
                } catch (Throwable e) {
                    return;
                }
            case 6:
                val = this.value;
                try {
                    this.webView.javaScriptCanOpenWindowsAutomatically = val;
                    this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(val);
                    return;
                } catch (Throwable e) {
                    return;
                }
            case 7:
                val = this.value;
                try {
                    // Each code owns its own field and setter, so a task never changes a setting
                    // other than the one its code names.
                    this.webView.domStorageEnabled = val;
                    this.webView.getSettings().setDomStorageEnabled(val);
                    return;
                } catch (Throwable e) {
                    return;
                }
            case 8:
                val = this.value;
                try {
                    this.webView.builtInZoomControls = val;
                    this.webView.getSettings().setBuiltInZoomControls(val);
                    return;
                } catch (Throwable e) {
                    return;
                }
            case 9:
                val = this.value;
                try {
                    // As with every case, a second task with the same code overwrites the field
                    // and calls the setter again; nothing prevents repeats.
                    this.webView.loadWithOverviewMode = val;
                    this.webView.getSettings().setLoadWithOverviewMode(val);
                    return;
                } catch (Throwable e) {
                    return;
                }
            case 10:
                val = this.value;
                try {
                    this.webView.databaseEnabled = val;
                    this.webView.getSettings().setDatabaseEnabled(val);
                    return;
                } catch (Throwable e) {
                    return;
                }
            case 11:
                val = this.value;
                try {
                    this.webView.allowFileAccess = val;
                    this.webView.getSettings().setAllowFileAccess(val);
                    return;
                } catch (Throwable e) {
                    return;
                }
            case 12:
                val = this.value;
                try {
                    this.webView.blockNetworkImage = val;
                    this.webView.getSettings().setBlockNetworkImage(val);
                    return;
                } catch (Throwable e) {
                    return;
                }
            case 13:
                val = this.value;
                try {
                    // Codes 13 and 14 set two separate flags: writing one leaves the other field
                    // and setter untouched.
                    this.webView.allowFileAccessFromFileURLs = val;
                    this.webView.getSettings().setAllowFileAccessFromFileURLs(val);
                    return;
                } catch (Throwable e) {
                    return;
                }
            case 14:
                val = this.value;
                try {
                    this.webView.allowUniversalAccessFromFileURLs = val;
                    this.webView.getSettings().setAllowUniversalAccessFromFileURLs(val);
                    return;
                } catch (Throwable e) {
                    return;
                }
            case 15:
                val = this.value;
                try {
                    // The field is written even where the platform setter has no effect, so this
                    // field can disagree with the view's real behaviour.
                    this.webView.savePassword = val;
                    this.webView.getSettings().setSavePassword(val);
                    return;
                } catch (Throwable e) {
                    return;
                }
            case 16:
                val = this.value;
                try {
                    this.webView.mediaPlaybackRequiresUserGesture = val;
                    this.webView.getSettings().setMediaPlaybackRequiresUserGesture(val);
                    return;
                } catch (Throwable e) {
                    return;
                }
            // Clearing the cache is the only branch that records nothing on the bridge.
            default:
                try {
                    // Example: code 17 or code -1 with value true both reach this branch; value is
                    // the only argument, and no field changes.
                    WebViewBridge.callClearCache(this.webView, this.value);
                    return;
                } catch (Throwable e) {
                    return;
                }
        }
    }

    private void applyAppCache() {
        // The field write is the whole effect, so the catch only guards against a failure of that
        // write.
        boolean val = this.value;
        try {
            // Only recorded: WebSettings has no app cache setting since API 33.
            this.webView.appCacheEnabled = val;
        } catch (Throwable e) {
        }
    }
}
