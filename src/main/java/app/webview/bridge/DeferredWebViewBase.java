package app.webview.bridge;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.concurrent.atomic.AtomicInteger;

import webapi.WebViewApi;

/**
 * Base of the deferred web view: holds the real web view once it exists. Until then ([state]
 * below 3) calls on it are queued.
 */
public abstract class DeferredWebViewBase extends FrameLayout {
    public WebViewApi webView;
    public final AtomicInteger state = new AtomicInteger(0);
    public final Deque<WebViewApi> children = new ArrayDeque<>();
    public Object parent;
    public final Collection<Object> callbacks = new ArrayList<>();

    public DeferredWebViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True on the main thread, where waiting for the web view would block the thread that
     * creates it.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
