/*
 * DeferredWebView posts this Runnable through its own View.post for computeScroll and
 * setTouchEventListener calls made before its web view exists. Each run reads owner.webView again
 * and does nothing if it is still null.
 */
package app.webview.bridge;

import webapi.TouchListener;

/**
 * Replays an action. Kind 0 recomputes scrolling, and any other kind passes the queued listener to
 * the web view's setTouchEventListener.
 */
public final class ViewActionTask implements Runnable {
    public final int kind;
    public final DeferredWebView owner;
    public final TouchListener listener;

    /**
     * Leaves listener null, which suits kind 0 because that case ignores it.
     */
    public ViewActionTask(DeferredWebView owner, int kind) {
        this(owner, kind, null);
    }

    public ViewActionTask(DeferredWebView owner, int kind, TouchListener listener) {
        this.kind = kind;
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                if (owner.webView != null) {
                    owner.webView.computeScroll();
                    return;
                }
                return;
            default:
                if (owner.webView != null) {
                    owner.webView.setTouchEventListener(listener);
                    return;
                }
                return;
        }
    }
}
