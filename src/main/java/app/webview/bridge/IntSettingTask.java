/*
 * DeferredWebView posts this Runnable for integer settings and view properties set before its web
 * view exists. When it runs, it reads owner.webView again and applies number through the setter
 * that kind picks, dropping the value if the web view is still null.
 */
package app.webview.bridge;

/**
 * Applies an integer setting to the owner's web view; {@code kind} selects the setting.
 */
public final class IntSettingTask implements Runnable {
    /**
     * DeferredWebView passes these kinds: 0 default font size, 1 mixed content mode, 2 background
     * color, 3 over-scroll mode, 4 visibility, 5 cache mode.
     */
    public final int kind;
    public final int number;
    public final DeferredWebView owner;

    public IntSettingTask(DeferredWebView owner, int number, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.number = number;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                if (owner.webView != null) {
                    owner.webView.setDefaultFontSize(number);
                    return;
                }
                return;
            case 1:
                if (owner.webView != null) {
                    owner.webView.setMixedContentMode(number);
                    return;
                }
                return;
            case 2:
                if (owner.webView != null) {
                    owner.webView.setBackgroundColor(number);
                    return;
                }
                return;
            case 3:
                if (owner.webView != null) {
                    owner.webView.setOverScrollMode(number);
                    return;
                }
                return;
            case 4:
                if (owner.webView != null) {
                    owner.webView.setVisibility(number);
                    return;
                }
                return;
            // Kind 5 and any other unmatched kind set the cache mode.
            default:
                if (owner.webView != null) {
                    owner.webView.setCacheMode(number);
                    return;
                }
                return;
        }
    }
}
