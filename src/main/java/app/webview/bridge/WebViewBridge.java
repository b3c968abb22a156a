/*
 * Subclasses WebView and implements WebViewApi, so a caller holding a WebViewApi gets a real web
 * view. The WebSettings setters, addJavascriptInterface and destroy do not act on the WebView
 * here. Each one builds a small task holding this view, the value and a kind number, then posts
 * it, and the change happens only when the handler runs that task. The public static helpers call
 * single WebView methods on a given view. injectInterface and callDestroy reach the WebView's own
 * implementations through private super calls, because the overrides here would only post again.
 * Touch events, script evaluation and the user agent read go straight to the WebView.
 */
package app.webview.bridge;

import android.content.Context;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.webad.task.BackgroundTask;
import app.webad.task.MultiTask;
import app.webad.task.SlotInitTask;

import java.util.Map;

import util.CollectionUtils;
import webapi.TouchListener;
import webapi.WebViewApi;

/**
 * The SDK's WebView, the inner web view of a DeferredWebView: it records each setting it was given
 * (so it can be applied again) and offers the plain WebView calls as static helpers for the replay
 * tasks. Settings, JS interfaces and destroy go to the main thread through those tasks; the other
 * calls are the WebView's own.
 */
public class WebViewBridge extends WebView implements WebViewApi {
    /**
     * These are the starting values of the recorded settings: supportZoom, displayZoomControls and
     * mediaPlaybackRequiresUserGesture start true, cacheMode starts at -1 and defaultFontSize at
     * 16. The setters in this class only post tasks and never write these fields.
     */
    public boolean networkAvailable = true;
    public boolean javaScriptEnabled;
    public boolean displayZoomControls = true;
    public boolean appCacheEnabled;
    public boolean supportZoom = true;
    public boolean useWideViewPort;
    public boolean javaScriptCanOpenWindowsAutomatically;
    public boolean domStorageEnabled;
    public boolean builtInZoomControls;
    public boolean loadWithOverviewMode;
    public boolean databaseEnabled;
    public boolean allowFileAccess;
    public boolean blockNetworkImage;
    public boolean allowFileAccessFromFileURLs;
    public boolean allowUniversalAccessFromFileURLs;
    public boolean savePassword;
    public boolean mediaPlaybackRequiresUserGesture = true;
    public int backgroundColor;
    public int cacheMode = -1;
    public int defaultFontSize = 16;
    public int mixedContentMode;
    public String defaultTextEncodingName;
    public DownloadListener downloadListener;
    public WebSettings.LayoutAlgorithm layoutAlgorithm;
    public WebChromeClient chromeClient;
    /** The JS interfaces added, by name. */
    public Map javascriptInterfaces;
    /** What the JS interfaces are given as their context. */
    public Object interfaceContext;
    /**
     * Volatile, so a write on one thread is seen at once by reads on another, such as the handler
     * thread that runs the posted tasks.
     */
    public volatile boolean destroyed;
    /** The view that owns this web view. */
    public Object host;
    /** Hears the touches of this web view. */
    public TouchListener touchListener;

    /**
     * host and interfaceContext both start as the constructing context, and either can be
     * reassigned later because both are plain public fields.
     */
    public WebViewBridge(Context context) {
        super(context);
        this.host = context;
        this.interfaceContext = context;
    }

    /** Detaches the web view from its parent before it is destroyed. */
    public void prepareForDestroy() {
        // Does nothing when there is no parent, because instanceof is false for null, and nothing
        // when the parent is not a ViewGroup.
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * Each static helper calls one WebView method on the given view directly, on the caller's
     * thread; none of them posts.
     */
    public static void applyDownloadListener(WebViewBridge view, DownloadListener listener) {
        view.setDownloadListener(listener);
    }

    public static void applyChromeClient(WebViewBridge view, WebChromeClient client) {
        view.setWebChromeClient(client);
    }

    /**
     * Goes through superAddJavascriptInterface rather than view.addJavascriptInterface, because
     * the override would only post another SlotInitTask instead of adding the interface.
     */
    public static void injectInterface(WebViewBridge view, Object object, String name) {
        view.superAddJavascriptInterface(object, name);
    }

    public static void detachJavascriptInterface(WebViewBridge view, String name) {
        view.removeJavascriptInterface(name);
    }

    public static void callRemoveJavascriptInterface(WebViewBridge view, String name) {
        view.removeJavascriptInterface(name);
    }

    public static void setAlphaInternal(WebViewBridge view, float alpha) {
        view.setAlpha(alpha);
    }

    public static void setLayerTypeInternal(WebViewBridge view, int layerType, Paint paint) {
        view.setLayerType(layerType, paint);
    }

    public static void callSetNetworkAvailable(WebViewBridge view, boolean available) {
        view.setNetworkAvailable(available);
    }

    public static void callClearCache(WebViewBridge view, boolean includeDiskFiles) {
        view.clearCache(includeDiskFiles);
    }

    public static void callSetBackgroundColor(WebViewBridge view, int color) {
        view.setBackgroundColor(color);
    }

    public static void callSetInitialScale(WebViewBridge view, int scale) {
        view.setInitialScale(scale);
    }

    public static void callSetScrollBarStyle(WebViewBridge view, int style) {
        view.setScrollBarStyle(style);
    }

    public static void callSetOverScrollMode(WebViewBridge view, int mode) {
        view.setOverScrollMode(mode);
    }

    public static void callOnResume(WebViewBridge view) {
        view.onResume();
    }

    public static void callOnPause(WebViewBridge view) {
        view.onPause();
    }

    public static void callReload(WebViewBridge view) {
        view.reload();
    }

    /**
     * Uses superDestroy because view.destroy() would post another BridgeViewActionTask rather than
     * destroy the WebView.
     */
    public static void callDestroy(WebViewBridge view) {
        view.superDestroy();
    }

    public static void callGoBack(WebViewBridge view) {
        view.goBack();
    }

    public static void callGoForward(WebViewBridge view) {
        view.goForward();
    }

    public static void callStopLoading(WebViewBridge view) {
        view.stopLoading();
    }

    public static void callClearHistory(WebViewBridge view) {
        view.clearHistory();
    }

    public static void callClearFormData(WebViewBridge view) {
        view.clearFormData();
    }

    public static void callPauseTimers(WebViewBridge view) {
        view.pauseTimers();
    }

    public static void callResumeTimers(WebViewBridge view) {
        view.resumeTimers();
    }

    public static void callClearMatches(WebViewBridge view) {
        view.clearMatches();
    }

    public static void callClearSslPreferences(WebViewBridge view) {
        view.clearSslPreferences();
    }

    public static void callRequestFocus(WebViewBridge view) {
        view.requestFocus();
    }

    /**
     * Gives the static helper a way to reach WebView's own method past this class's override,
     * since a static method cannot call super.
     */
    private void superAddJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
    }

    private void superDestroy() {
        super.destroy();
    }

    /**
     * Posts even when the caller is already on the handler's thread, so the task runs on a later
     * pass and never inline. Tasks posted one after another run in that order; for example,
     * setJavaScriptEnabled followed by setDomStorageEnabled apply in that order.
     */
    private static void runOnMain(Runnable task) {
        CollectionUtils.mainHandler().post(task);
    }

    /** Added through SlotInitTask, which records it in javascriptInterfaces for destroy and reset. */
    @Override
    public void addJavascriptInterface(Object object, String name) {
        // Returns before the interface exists; the interface is added only when the posted
        // SlotInitTask of kind 1 runs.
        runOnMain(new SlotInitTask(1, this, object, name));
    }

    /** Removes the JS interfaces first (BridgeViewActionTask action 4). */
    @Override
    public void destroy() {
        // Returns with nothing torn down yet; all of the teardown happens in the posted task.
        runOnMain(new BridgeViewActionTask(this, 4));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event reaches the listener before the WebView handles it, and the method returns
        // the WebView's own result.
        if (touchListener != null) {
            touchListener.onTouch(this, event);
        }
        return super.onTouchEvent(event);
    }

    /** The web view ignores this call. */
    @Override
    public void invoke(String first, String second, Object value) {
    }

    /**
     * Passes straight through without posting, so unlike the setters it runs on the caller's
     * thread; the raw ValueCallback type is why the unchecked warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void evaluateJavascript(String script, ValueCallback callback) {
        super.evaluateJavascript(script, callback);
    }

    @Override
    public String getUserAgentString() {
        // Reads the live settings rather than a recorded field, so a setUserAgentString whose task
        // has not run yet is not reflected here.
        return getSettings().getUserAgentString();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public WebView getWebView() {
        return this;
    }

    @Override
    public void setTouchEventListener(TouchListener listener) {
        // Stored directly, not posted, and it replaces any earlier listener; null stops forwarding
        // because onTouchEvent skips a null listener.
        touchListener = listener;
    }

    @Override
    public void setJavaScriptEnabled(boolean enabled) {
        // Each boolean setter passes its own kind, counting from 1 here to 16 for
        // setMediaPlaybackRequiresUserGesture in the order the setters appear, so no two share a
        // kind.
        runOnMain(new BridgeBoolSettingTask(this, enabled, 1));
    }

    @Override
    public void setDisplayZoomControls(boolean enabled) {
        runOnMain(new BridgeBoolSettingTask(this, enabled, 2));
    }

    @Override
    public void setAppCacheEnabled(boolean enabled) {
        runOnMain(new BridgeBoolSettingTask(this, enabled, 3));
    }

    @Override
    public void setSupportZoom(boolean enabled) {
        runOnMain(new BridgeBoolSettingTask(this, enabled, 4));
    }

    @Override
    public void setUseWideViewPort(boolean enabled) {
        runOnMain(new BridgeBoolSettingTask(this, enabled, 5));
    }

    @Override
    public void setJavaScriptCanOpenWindowsAutomatically(boolean enabled) {
        runOnMain(new BridgeBoolSettingTask(this, enabled, 6));
    }

    @Override
    public void setDomStorageEnabled(boolean enabled) {
        runOnMain(new BridgeBoolSettingTask(this, enabled, 7));
    }

    @Override
    public void setBuiltInZoomControls(boolean enabled) {
        runOnMain(new BridgeBoolSettingTask(this, enabled, 8));
    }

    @Override
    public void setLoadWithOverviewMode(boolean enabled) {
        runOnMain(new BridgeBoolSettingTask(this, enabled, 9));
    }

    @Override
    public void setDatabaseEnabled(boolean enabled) {
        runOnMain(new BridgeBoolSettingTask(this, enabled, 10));
    }

    @Override
    public void setAllowFileAccess(boolean enabled) {
        runOnMain(new BridgeBoolSettingTask(this, enabled, 11));
    }

    @Override
    public void setBlockNetworkImage(boolean enabled) {
        runOnMain(new BridgeBoolSettingTask(this, enabled, 12));
    }

    @Override
    public void setAllowFileAccessFromFileURLs(boolean enabled) {
        runOnMain(new BridgeBoolSettingTask(this, enabled, 13));
    }

    @Override
    public void setAllowUniversalAccessFromFileURLs(boolean enabled) {
        runOnMain(new BridgeBoolSettingTask(this, enabled, 14));
    }

    @Override
    public void setSavePassword(boolean enabled) {
        runOnMain(new BridgeBoolSettingTask(this, enabled, 15));
    }

    @Override
    public void setMediaPlaybackRequiresUserGesture(boolean enabled) {
        runOnMain(new BridgeBoolSettingTask(this, enabled, 16));
    }

    @Override
    public void setCacheMode(int mode) {
        // Int settings go through BridgeIntSettingTask with kind 2 for cacheMode, 3 for
        // defaultFontSize and 4 for mixedContentMode.
        runOnMain(new BridgeIntSettingTask(this, mode, 2));
    }

    @Override
    public void setDefaultFontSize(int size) {
        runOnMain(new BridgeIntSettingTask(this, size, 3));
    }

    @Override
    public void setMixedContentMode(int mode) {
        runOnMain(new BridgeIntSettingTask(this, mode, 4));
    }

    @Override
    public void setDefaultTextEncodingName(String encoding) {
        // The encoding is string kind 1, and a null encoding is passed on unchanged.
        runOnMain(new BridgeStringSettingTask(this, encoding, 1));
    }

    @Override
    public void setUserAgentString(String userAgent) {
        // The user agent goes through MultiTask with kind 9 rather than BridgeStringSettingTask,
        // and the value comes after the view in the argument list.
        runOnMain(new MultiTask(9, this, userAgent));
    }

    @Override
    public void setLayoutAlgorithm(WebSettings.LayoutAlgorithm algorithm) {
        // BackgroundTask takes the kind first and this view last, an argument order unlike the
        // other tasks.
        runOnMain(new BackgroundTask(7, algorithm, false, this));
    }
}
