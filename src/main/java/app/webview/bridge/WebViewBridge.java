package app.webview.bridge;

import android.content.Context;
import android.graphics.Paint;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.Map;

/**
 * The SDK's WebView: it records each setting it was given (so it can be applied again) and
 * offers the plain WebView calls as static helpers for the replay tasks.
 */
public class WebViewBridge extends WebView {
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
    public volatile boolean destroyed;
    /** The view that owns this web view. */
    public Object host;

    public WebViewBridge(Context context) {
        super(context);
        this.host = context;
        this.interfaceContext = context;
    }

    /** Detaches the web view from its parent before it is destroyed. */
    public void prepareForDestroy() {
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
    }

    public static void applyDownloadListener(WebViewBridge view, DownloadListener listener) {
        view.setDownloadListener(listener);
    }

    public static void applyChromeClient(WebViewBridge view, WebChromeClient client) {
        view.setWebChromeClient(client);
    }

    public static void injectInterface(WebViewBridge view, Object object, String name) {
        view.addJavascriptInterface(object, name);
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

    public static void callDestroy(WebViewBridge view) {
        view.destroy();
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
}
