package app.webad.task;

import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;

import app.webview.bridge.DeferredWebView;

/**
 * Replays a client set on a DeferredWebView before its web view existed: kind 6 the chrome client,
 * kind 7 the download listener.
 */
public final class CallbackTask implements Runnable {
    public final int kind;
    public final DeferredWebView owner;
    public final Object callback;

    public CallbackTask(int kind, DeferredWebView owner, Object callback) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (owner.webView == null) {
            return;
        }
        if (kind == 6) {
            owner.webView.setWebChromeClient((WebChromeClient) callback);
        } else {
            owner.webView.setDownloadListener((DownloadListener) callback);
        }
    }
}
