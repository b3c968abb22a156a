package webapi;

import android.graphics.Paint;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for a class of the ad SDK's WebView wrapper (kept under the name the callers use), which
 * cannot be had: only the members this app calls. A web view as the SDK drives it: view calls plus
 * its settings as plain setters.
 */
public interface WebViewApi {
    void invoke(String first, String second, Object value);

    void addJavascriptInterface(Object object, String name);

    void clearCache(boolean includeDiskFiles);

    void computeScroll();

    void destroy();

    void evaluateJavascript(String script, ValueCallback callback);

    int getContentHeight();

    int getProgress();

    String getUrl();

    String getUserAgentString();

    View getView();

    WebView getWebView();

    void loadUrl(String url);

    void onPause();

    void onResume();

    void setAllowFileAccess(boolean enabled);

    void setAllowFileAccessFromFileURLs(boolean enabled);

    void setAllowUniversalAccessFromFileURLs(boolean enabled);

    void setAlpha(float alpha);

    void setAppCacheEnabled(boolean enabled);

    void setBackgroundColor(int color);

    void setBlockNetworkImage(boolean enabled);

    void setBuiltInZoomControls(boolean enabled);

    void setCacheMode(int mode);

    void setDatabaseEnabled(boolean enabled);

    void setDefaultFontSize(int size);

    void setDefaultTextEncodingName(String encoding);

    void setDisplayZoomControls(boolean enabled);

    void setDomStorageEnabled(boolean enabled);

    void setDownloadListener(DownloadListener listener);

    void setJavaScriptCanOpenWindowsAutomatically(boolean enabled);

    void setJavaScriptEnabled(boolean enabled);

    void setLayerType(int layerType, Paint paint);

    void setLayoutAlgorithm(WebSettings.LayoutAlgorithm algorithm);

    void setLoadWithOverviewMode(boolean enabled);

    void setMediaPlaybackRequiresUserGesture(boolean enabled);

    void setMixedContentMode(int mode);

    void setNetworkAvailable(boolean enabled);

    void setOnScrollChangeListener(View.OnScrollChangeListener listener);

    void setOverScrollMode(int mode);

    void setSavePassword(boolean enabled);

    void setSupportZoom(boolean enabled);

    void setTouchEventListener(TouchListener listener);

    void setUseWideViewPort(boolean enabled);

    void setUserAgentString(String userAgent);

    void setVisibility(int visibility);

    void setWebChromeClient(WebChromeClient client);

    void setWebViewClient(WebViewClient client);
}
