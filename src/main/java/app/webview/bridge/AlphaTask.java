/*
 * Runnable that replays an alpha change once it is posted: kind 0 sets the alpha on the webView of
 * a DeferredWebView if that exists, and any other kind hands it to WebViewBridge.setAlphaInternal.
 */
package app.webview.bridge;

import android.view.ViewGroup;

public final class AlphaTask implements Runnable {
    public final float alpha;
    public final int kind;
    public final ViewGroup view;

    public AlphaTask(ViewGroup view, float alpha, int kind) {
        this.kind = kind;
        this.view = view;
        this.alpha = alpha;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                if (((DeferredWebView) view).webView != null) {
                    ((DeferredWebView) view).webView.setAlpha(alpha);
                    return;
                }
                return;
            default:
                // Any Throwable is swallowed here and the alpha is dropped, including a failed
                // cast when view is not a WebViewBridge.
                try {
                    WebViewBridge.setAlphaInternal((WebViewBridge) view, alpha);
                    return;
                } catch (Throwable th) {
                    return;
                }
        }
    }
}
