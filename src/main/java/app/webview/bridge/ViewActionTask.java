package app.webview.bridge;

/**
 * Replays an action with no value. Kind 0 recomputes scrolling, and any other kind passes null to
 * the web view's setTouchEventListener.
 */
public final class ViewActionTask implements Runnable {
    public final int kind;
    public final DeferredWebView owner;

    public ViewActionTask(DeferredWebView owner, int kind) {
        this.kind = kind;
        this.owner = owner;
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
                    owner.webView.setTouchEventListener(null);
                    return;
                }
                return;
        }
    }
}
