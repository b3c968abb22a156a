/*
 * Holds a script and its result callback until the deferred web view exists, then runs the script
 * on it.
 */
package app.webad.task;

import android.webkit.ValueCallback;

import app.webview.bridge.DeferredWebView;

/**
 * Replays evaluateJavascript on a DeferredWebView once its web view exists.
 */
public final class EvaluateTask implements Runnable {
    public final int kind;
    public final DeferredWebView owner;
    public final String script;
    public final ValueCallback callback;

    public EvaluateTask(int kind, DeferredWebView owner, String script, ValueCallback callback) {
        this.kind = kind;
        this.owner = owner;
        this.script = script;
        this.callback = callback;
    }

    @Override
    public void run() {
        // If the web view is still null when the task runs, the script is dropped and the callback
        // is not called.
        if (owner.webView != null) {
            owner.webView.evaluateJavascript(script, callback);
        }
    }
}
