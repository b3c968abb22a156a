/*
 * Runnable that replays a setLayerType call: kind 0 applies layerType and paint to the webView of
 * a DeferredWebView when that exists, and any other kind passes them to
 * WebViewBridge.setLayerTypeInternal.
 */
package app.webview.bridge;

import android.graphics.Paint;
import android.view.ViewGroup;

public final class LayerTypeTask implements Runnable {
    public final int kind;
    public final int layerType;
    public final Paint paint;
    public final ViewGroup view;

    public LayerTypeTask(ViewGroup view, int layerType, Paint paint, int kind) {
        this.kind = kind;
        this.view = view;
        this.layerType = layerType;
        this.paint = paint;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                if (((DeferredWebView) view).webView != null) {
                    ((DeferredWebView) view).webView.setLayerType(layerType, paint);
                    return;
                }
                return;
            default:
                // Any Throwable is swallowed here and the call is dropped, including a failed cast
                // when view is not a WebViewBridge.
                try {
                    WebViewBridge.setLayerTypeInternal((WebViewBridge) view, layerType, paint);
                    return;
                } catch (Throwable th) {
                    return;
                }
        }
    }
}
