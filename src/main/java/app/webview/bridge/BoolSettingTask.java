/*
 * DeferredWebView posts this Runnable when a boolean setting arrives before its web view exists.
 * When the task runs, it reads owner.webView again and calls the setter that kind selects, or does
 * nothing if the web view is still null.
 */
package app.webview.bridge;

/**
 * Applies a boolean setting to the owner's web view; {@code kind} selects the setting.
 */
public final class BoolSettingTask implements Runnable {
    /**
     * DeferredWebView passes these kinds: 0 wide viewport, 1 JavaScript opening windows, 2 DOM
     * storage, 3 built-in zoom controls, 4 overview mode, 5 database, 6 network available, 7 file
     * access, 8 block network images, 9 file access from file URLs, 10 universal access from file
     * URLs, 11 save password, 12 media gesture, 13 JavaScript, 14 zoom control display, 15 app
     * cache, 16 support zoom.
     */
    public final int kind;
    public final boolean enabled;
    /**
     * The owner's webView is read when the task runs, not when it is built, so the task can reach
     * a web view that was created after it was posted.
     */
    public final DeferredWebView owner;

    public BoolSettingTask(DeferredWebView owner, boolean enabled, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        // Every case checks owner.webView again because the task may run before the web view is
        // set. If it is still null, the value is dropped and never retried.
        switch (this.kind) {
            case 0:
                if (owner.webView != null) {
                    owner.webView.setUseWideViewPort(enabled);
                    return;
                }
                return;
            case 1:
                if (owner.webView != null) {
                    owner.webView.setJavaScriptCanOpenWindowsAutomatically(enabled);
                    return;
                }
                return;
            case 2:
                if (owner.webView != null) {
                    owner.webView.setDomStorageEnabled(enabled);
                    return;
                }
                return;
            case 3:
                if (owner.webView != null) {
                    owner.webView.setBuiltInZoomControls(enabled);
                    return;
                }
                return;
            case 4:
                if (owner.webView != null) {
                    owner.webView.setLoadWithOverviewMode(enabled);
                    return;
                }
                return;
            case 5:
                if (owner.webView != null) {
                    owner.webView.setDatabaseEnabled(enabled);
                    return;
                }
                return;
            case 6:
                if (owner.webView != null) {
                    owner.webView.setNetworkAvailable(enabled);
                    return;
                }
                return;
            case 7:
                if (owner.webView != null) {
                    owner.webView.setAllowFileAccess(enabled);
                    return;
                }
                return;
            case 8:
                if (owner.webView != null) {
                    owner.webView.setBlockNetworkImage(enabled);
                    return;
                }
                return;
            case 9:
                if (owner.webView != null) {
                    owner.webView.setAllowFileAccessFromFileURLs(enabled);
                    return;
                }
                return;
            case 10:
                if (owner.webView != null) {
                    owner.webView.setAllowUniversalAccessFromFileURLs(enabled);
                    return;
                }
                return;
            case 11:
                if (owner.webView != null) {
                    owner.webView.setSavePassword(enabled);
                    return;
                }
                return;
            case 12:
                if (owner.webView != null) {
                    owner.webView.setMediaPlaybackRequiresUserGesture(enabled);
                    return;
                }
                return;
            case 13:
                if (owner.webView != null) {
                    owner.webView.setJavaScriptEnabled(enabled);
                    return;
                }
                return;
            case 14:
                if (owner.webView != null) {
                    owner.webView.setDisplayZoomControls(enabled);
                    return;
                }
                return;
            case 15:
                if (owner.webView != null) {
                    owner.webView.setAppCacheEnabled(enabled);
                    return;
                }
                return;
            // Kind 16 from setSupportZoom lands here. So does any kind outside 0 to 15, so an
            // unknown kind changes zoom support instead of failing.
            default:
                if (owner.webView != null) {
                    owner.webView.setSupportZoom(enabled);
                    return;
                }
                return;
        }
    }
}
