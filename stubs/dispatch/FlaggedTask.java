package dispatch;

import android.view.View;
import android.webkit.WebSettings;

import app.webview.bridge.DeferredWebView;

/**
 * Stand-in for a class of the ad SDK's WebView wrapper (kept under the name the callers use), which
 * cannot be had: only the members this app calls. Replays a setting on a DeferredWebView: kind 6
 * the layout algorithm, 7 the scroll listener.
 */
public final class FlaggedTask implements Runnable {
    public final int kind;
    public final DeferredWebView owner;
    public final boolean flag;
    public final Object value;

    public FlaggedTask(int kind, DeferredWebView owner, boolean flag, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.flag = flag;
        this.value = value;
    }

    @Override
    public void run() {
        if (owner.webView == null) {
            return;
        }
        if (kind == 6) {
            owner.webView.setLayoutAlgorithm((WebSettings.LayoutAlgorithm) value);
        } else {
            owner.webView.setOnScrollChangeListener((View.OnScrollChangeListener) value);
        }
    }
}
