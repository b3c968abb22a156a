/*
 * DeferredWebView posts this Runnable for string settings given before its web view exists. When
 * it runs, it reads owner.webView again and drops the text if that is still null.
 */
package app.webview.bridge;

/**
 * Applies a string setting to the owner's web view; {@code kind} selects the setting.
 */
public final class StringSettingTask implements Runnable {
    public final int kind;
    public final String text;
    public final DeferredWebView owner;

    public StringSettingTask(DeferredWebView owner, String text, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                if (owner.webView != null) {
                    owner.webView.setDefaultTextEncodingName(text);
                    return;
                }
                return;
            // Kind 1 from setUserAgentString, and any other kind but 0, sets the user agent.
            default:
                if (owner.webView != null) {
                    owner.webView.setUserAgentString(text);
                    return;
                }
                return;
        }
    }
}
