package app.webview.bridge;

/**
 * The JS interface a WebViewBridge adds for an object: calls from the page go to the object's
 * invokeMethod(String).
 */
public class JsInterfaceBridge extends JavascriptInterfaceProxy {
    public final Object context;
    public final WebViewBridge bridge;

    public JsInterfaceBridge(Object target, String name, Object context, WebViewBridge bridge) {
        super(target, name);
        this.context = context;
        this.bridge = bridge;
    }
}
