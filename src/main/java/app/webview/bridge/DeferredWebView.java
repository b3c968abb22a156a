/*
 * Stands in for a web view that may not exist yet, using the webView and state fields it inherits.
 * Each method forwards to webView when that is non-null. Otherwise, while state is below 3, most
 * wrap the call in a task and post it: settings go through postToMainThread, and view-level calls
 * such as alpha, visibility and layer type go through this view's own post. AlphaTask,
 * BoolSettingTask, IntSettingTask, StringSettingTask, LayerTypeTask and ViewActionTask read
 * webView again when they run and skip the call if it is still null, so nothing is retried.
 * Getters fall back to 0 or an empty string. invoke, clearCache, onPause and onResume are never
 * queued.
 */
package app.webview.bridge;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import logging.JsInterfaceTask;

import app.webad.task.MultiTask;
import app.webad.task.CallbackTask;
import app.webad.task.EvaluateTask;

import util.CollectionUtils;
import dispatch.FlaggedTask;
import webapi.WebViewApi;
import webapi.TouchListener;

/**
 * Forwards calls to the underlying web view; while it does not exist yet, calls are queued
 * and replayed once it does.
 */
public abstract class DeferredWebView extends DeferredWebViewBase implements WebViewApi {
   public DeferredWebView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   /**
    * Posts through the handler that CollectionUtils.mainHandler() returns. Settings and content
    * calls queue through here, while view-level calls use this view's own post.
    */
   public static void postToMainThread(Runnable runnable) {
      CollectionUtils.mainHandler().post(runnable);
   }

   @Override
   public final void invoke(String first, String second, Object value) {
      // Not queued: with no web view the call is dropped, whatever state holds.
      if(this.webView != null) {
         this.webView.invoke(first, second, value);
      }
   }

   @Override
   public final void addJavascriptInterface(Object object, String name) {
      if(this.webView != null) {
         this.webView.addJavascriptInterface(object, name);
      } else if(this.state.get() < 3) {
         // JsInterfaceTask with kind 1 carries object and name forward. Once state is 3 or more
         // and there is still no web view, the call is dropped.
         postToMainThread(new JsInterfaceTask(1, this, object, name));
      }

   }

   @Override
   public final void clearCache(boolean includeDiskFiles) {
      // Not queued, so clearing before the web view exists has no effect.
      if(this.webView != null) {
         this.webView.clearCache(includeDiskFiles);
      }

   }

   @Override
   public final void computeScroll() {
      if(this.webView != null) {
         this.webView.computeScroll();
      } else if(this.state != null && this.state.get() < 3) {
         // Queued through View.post as a kind 0 ViewActionTask. Unlike most methods here, this one
         // tolerates a null state, and then it does nothing.
         this.post(new ViewActionTask(this, 0));
      }

   }

   @Override
   public void destroy() {
      // Destroys children from the last one added back to the first, polling until pollLast
      // returns null, so each child is destroyed once.
      while(true) {
         WebViewApi child = this.children.pollLast();
         if(child == null) {
            break;
         }

         child.destroy();
      }

      // Once webView is cleared, later forwarding calls do nothing. Because state is not changed
      // here, calls can still be queued as tasks while it is below 3.
      this.parent = null;
      this.webView = null;
      this.callbacks.clear();
   }

   @Override
   public final void evaluateJavascript(String script, ValueCallback callback) {
      if(this.webView != null) {
         this.webView.evaluateJavascript(script, callback);
      } else if(this.state.get() < 3) {
         // EvaluateTask kind 1 keeps the script and the callback. When state is 3 or more and
         // there is no web view, nothing is posted and callback is never called.
         postToMainThread(new EvaluateTask(1, this, script, callback));
      }

   }

   @Override
   public int getContentHeight() {
      int result;
      // Reports 0 until the web view exists, so a caller cannot tell an empty page from a missing
      // view.
      if(this.webView != null) {
         result = this.webView.getContentHeight();
      } else {
         result = 0;
      }

      return result;
   }

   @Override
   public int getProgress() {
      int result;
      if(this.webView != null) {
         result = this.webView.getProgress();
      } else {
         result = 0;
      }

      return result;
   }

   @Override
   public String getUrl() {
      String result;
      // Returns an empty string rather than null while there is no web view.
      if(this.webView != null) {
         result = this.webView.getUrl();
      } else {
         result = "";
      }

      return result;
   }

   @Override
   public String getUserAgentString() {
      String result;
      if(this.webView != null) {
         result = this.webView.getUserAgentString();
      } else {
         result = "";
      }

      return result;
   }

   @Override
   public View getView() {
      return this;
   }

   /**
    * If isMainThread() is true this returns null at once. Otherwise it blocks the caller for up to 500
    * ms, checking every 10 ms (50 checks), until state reaches 3. It then returns the WebView, or
    * null if there still is none.
    */
   @Override
   public WebView getWebView() {
      WebView result;
      if(this.webView != null) {
         result = this.webView.getWebView();
      } else if(DeferredWebViewBase.isMainThread()) {
         result = null;
      } else {
         // Wait up to 500 ms for the underlying web view to be created
         long remainingMs = 500L;
         while(this.state.get() < 3 && remainingMs > 0L) {
            try {
               Thread.sleep(10L);
               remainingMs -= 10L;
            }
            catch(Exception ignored) {
               // An interrupted sleep skips the decrement, so that pass does not count toward the
               // 500 ms budget.
               continue;
            }
         }

         result = null;
         if(this.webView != null) {
            result = this.webView.getWebView();
         }
      }

      return result;
   }

   @Override
   public final void loadUrl(String url) {
      // Prints the URL, the current webView and state to standard output on every call.
      System.out.println("pxr --start 1 loadurl +" + url + ", mCurrentWebview" + this.webView + "," + this.state.get());
      if(this.webView != null) {
         this.webView.loadUrl(url);
         System.out.println("pxr --start loadurl +" + url);
      } else if(this.state.get() < 3) {
         System.out.println("pxr --start post loadurl  +" + url);
         // MultiTask kind 6 carries the URL. With state at 3 or more and no web view, the load is
         // dropped.
         postToMainThread(new MultiTask(6, this, url));
      }

   }

   @Override
   public void onPause() {
      // Pause and resume are never queued, so a pause made before the web view exists is not
      // replayed on it.
      if(this.webView != null) {
         this.webView.onPause();
      }

   }

   @Override
   public final void onResume() {
      if(this.webView != null) {
         this.webView.onResume();
      }

   }

   @Override
   public void setAllowFileAccess(boolean enabled) {
      if(this.webView != null) {
         this.webView.setAllowFileAccess(enabled);
      } else if(this.state.get() < 3) {
         // Kind 7 selects setAllowFileAccess in BoolSettingTask. Each boolean setter below passes
         // its own kind in the same way.
         postToMainThread(new BoolSettingTask(this, enabled, 7));
      }

   }

   @Override
   public void setAllowFileAccessFromFileURLs(boolean enabled) {
      if(this.webView != null) {
         this.webView.setAllowFileAccessFromFileURLs(enabled);
      } else if(this.state.get() < 3) {
         postToMainThread(new BoolSettingTask(this, enabled, 9));
      }

   }

   @Override
   public void setAllowUniversalAccessFromFileURLs(boolean enabled) {
      if(this.webView != null) {
         this.webView.setAllowUniversalAccessFromFileURLs(enabled);
      } else if(this.state.get() < 3) {
         postToMainThread(new BoolSettingTask(this, enabled, 10));
      }

   }

   @Override
   public void setAlpha(float alpha) {
      // The wrapper's own alpha changes first, whether or not the web view exists.
      super.setAlpha(alpha);
      if(this.webView != null) {
         this.webView.setAlpha(alpha);
      } else if(this.state != null && this.state.get() < 3) {
         // Posted through View.post with kind 0, which AlphaTask needs because it casts its view
         // to DeferredWebView.
         this.post(new AlphaTask(this, alpha, 0));
      }

   }

   @Override
   public void setAppCacheEnabled(boolean enabled) {
      if(this.webView != null) {
         this.webView.setAppCacheEnabled(enabled);
      } else if(this.state.get() < 3) {
         postToMainThread(new BoolSettingTask(this, enabled, 15));
      }

   }

   @Override
   public void setBackgroundColor(int color) {
      super.setBackgroundColor(color);
      if(this.webView != null) {
         this.webView.setBackgroundColor(color);
      } else if(this.state != null && this.state.get() < 3) {
         // IntSettingTask kind 2 replays the color on the web view. The wrapper has already taken
         // it through super above.
         this.post(new IntSettingTask(this, color, 2));
      }

   }

   @Override
   public void setBlockNetworkImage(boolean enabled) {
      if(this.webView != null) {
         this.webView.setBlockNetworkImage(enabled);
      } else if(this.state.get() < 3) {
         postToMainThread(new BoolSettingTask(this, enabled, 8));
      }

   }

   @Override
   public void setBuiltInZoomControls(boolean enabled) {
      if(this.webView != null) {
         this.webView.setBuiltInZoomControls(enabled);
      } else if(this.state.get() < 3) {
         postToMainThread(new BoolSettingTask(this, enabled, 3));
      }

   }

   @Override
   public void setCacheMode(int mode) {
      if(this.webView != null) {
         this.webView.setCacheMode(mode);
      } else if(this.state.get() < 3) {
         // Cache mode uses kind 5, which IntSettingTask handles in its default branch.
         postToMainThread(new IntSettingTask(this, mode, 5));
      }

   }

   @Override
   public void setDatabaseEnabled(boolean enabled) {
      if(this.webView != null) {
         this.webView.setDatabaseEnabled(enabled);
      } else if(this.state.get() < 3) {
         postToMainThread(new BoolSettingTask(this, enabled, 5));
      }

   }

   @Override
   public void setDefaultFontSize(int size) {
      if(this.webView != null) {
         this.webView.setDefaultFontSize(size);
      } else if(this.state.get() < 3) {
         postToMainThread(new IntSettingTask(this, size, 0));
      }

   }

   @Override
   public void setDefaultTextEncodingName(String encoding) {
      if(this.webView != null) {
         this.webView.setDefaultTextEncodingName(encoding);
      } else if(this.state.get() < 3) {
         // StringSettingTask kind 0 selects the default text encoding.
         postToMainThread(new StringSettingTask(this, encoding, 0));
      }

   }

   @Override
   public void setDisplayZoomControls(boolean enabled) {
      if(this.webView != null) {
         this.webView.setDisplayZoomControls(enabled);
      } else if(this.state.get() < 3) {
         postToMainThread(new BoolSettingTask(this, enabled, 14));
      }

   }

   @Override
   public void setDomStorageEnabled(boolean enabled) {
      if(this.webView != null) {
         this.webView.setDomStorageEnabled(enabled);
      } else if(this.state.get() < 3) {
         postToMainThread(new BoolSettingTask(this, enabled, 2));
      }

   }

   @Override
   public void setDownloadListener(DownloadListener listener) {
      if(this.webView != null) {
         this.webView.setDownloadListener(listener);
      } else if(this.state.get() < 3) {
         // CallbackTask kind 7 carries the download listener. setWebChromeClient below uses kind 6
         // of the same task type.
         postToMainThread(new CallbackTask(7, this, listener));
      }

   }

   @Override
   public void setJavaScriptCanOpenWindowsAutomatically(boolean enabled) {
      if(this.webView != null) {
         this.webView.setJavaScriptCanOpenWindowsAutomatically(enabled);
      } else if(this.state.get() < 3) {
         postToMainThread(new BoolSettingTask(this, enabled, 1));
      }

   }

   @Override
   public void setJavaScriptEnabled(boolean enabled) {
      if(this.webView != null) {
         this.webView.setJavaScriptEnabled(enabled);
      } else if(this.state.get() < 3) {
         postToMainThread(new BoolSettingTask(this, enabled, 13));
      }

   }

   @Override
   public final void setLayerType(int layerType, Paint paint) {
      if(this.webView != null) {
         this.webView.setLayerType(layerType, paint);
      } else if(this.state != null && this.state.get() < 3) {
         // LayerTypeTask kind 0 takes the DeferredWebView path: it casts this back and reads its
         // webView when it runs.
         this.post(new LayerTypeTask(this, layerType, paint, 0));
      }

   }

   @Override
   public void setLayoutAlgorithm(WebSettings.LayoutAlgorithm algorithm) {
      if(this.webView != null) {
         this.webView.setLayoutAlgorithm(algorithm);
      } else if(this.state.get() < 3) {
         // FlaggedTask kind 6 carries the algorithm with its flag set to false.
         // setOnScrollChangeListener uses kind 7 through View.post.
         postToMainThread(new FlaggedTask(6, this, false, algorithm));
      }

   }

   @Override
   public void setLoadWithOverviewMode(boolean enabled) {
      if(this.webView != null) {
         this.webView.setLoadWithOverviewMode(enabled);
      } else if(this.state.get() < 3) {
         postToMainThread(new BoolSettingTask(this, enabled, 4));
      }

   }

   @Override
   public void setMediaPlaybackRequiresUserGesture(boolean enabled) {
      if(this.webView != null) {
         this.webView.setMediaPlaybackRequiresUserGesture(enabled);
      } else if(this.state.get() < 3) {
         postToMainThread(new BoolSettingTask(this, enabled, 12));
      }

   }

   @Override
   public void setMixedContentMode(int mode) {
      // Same forward-or-queue rule as the other setters, written with early returns.
      if(this.webView != null) {
         this.webView.setMixedContentMode(mode);
         return;
      }

      if(this.state.get() < 3) {
         postToMainThread(new IntSettingTask(this, mode, 1));
         return;
      }

   }

   @Override
   public void setNetworkAvailable(boolean enabled) {
      if(this.webView != null) {
         this.webView.setNetworkAvailable(enabled);
      } else if(this.state != null && this.state.get() < 3) {
         // Also checks state for null, but still queues through postToMainThread rather than
         // View.post.
         postToMainThread(new BoolSettingTask(this, enabled, 6));
      }

   }

   @Override
   public void setOnScrollChangeListener(View.OnScrollChangeListener listener) {
      if(this.webView != null) {
         this.webView.setOnScrollChangeListener(listener);
      } else if(this.state != null && this.state.get() < 3) {
         this.post(new FlaggedTask(7, this, false, listener));
      }

   }

   @Override
   public void setOverScrollMode(int mode) {
      // The wrapper takes the over-scroll mode itself before the mode is forwarded or queued as
      // IntSettingTask kind 3.
      super.setOverScrollMode(mode);
      if(this.webView != null) {
         this.webView.setOverScrollMode(mode);
      } else if(this.state != null && this.state.get() < 3) {
         this.post(new IntSettingTask(this, mode, 3));
      }

   }

   @Override
   public void setSavePassword(boolean enabled) {
      if(this.webView != null) {
         this.webView.setSavePassword(enabled);
      } else if(this.state.get() < 3) {
         postToMainThread(new BoolSettingTask(this, enabled, 11));
      }

   }

   @Override
   public void setSupportZoom(boolean enabled) {
      if(this.webView != null) {
         this.webView.setSupportZoom(enabled);
      } else if(this.state.get() < 3) {
         // Kind 16 has no case of its own in BoolSettingTask and reaches setSupportZoom through
         // its default branch.
         postToMainThread(new BoolSettingTask(this, enabled, 16));
      }

   }

   /**
    * The queued task carries listener and passes it to the web view once that exists.
    */
   @Override
   public void setTouchEventListener(TouchListener listener) {
      if(this.webView != null) {
         this.webView.setTouchEventListener(listener);
      } else if(this.state != null && this.state.get() < 3) {
         this.post(new ViewActionTask(this, 1, listener));
      }

   }

   @Override
   public void setUseWideViewPort(boolean enabled) {
      if(this.webView != null) {
         this.webView.setUseWideViewPort(enabled);
      } else if(this.state.get() < 3) {
         postToMainThread(new BoolSettingTask(this, enabled, 0));
      }

   }

   @Override
   public void setUserAgentString(String userAgent) {
      if(this.webView != null) {
         this.webView.setUserAgentString(userAgent);
      } else if(this.state.get() < 3) {
         // StringSettingTask kind 1 falls through to its default branch, which sets the user
         // agent.
         postToMainThread(new StringSettingTask(this, userAgent, 1));
      }

   }

   @Override
   public void setVisibility(int visibility) {
      // Visibility is set on the wrapper first, then on the web view, or it is queued as
      // IntSettingTask kind 4.
      super.setVisibility(visibility);
      if(this.webView != null) {
         this.webView.setVisibility(visibility);
      } else if(this.state != null && this.state.get() < 3) {
         this.post(new IntSettingTask(this, visibility, 4));
      }

   }

   @Override
   public void setWebChromeClient(WebChromeClient client) {
      if(this.webView != null) {
         this.webView.setWebChromeClient(client);
      } else if(this.state.get() < 3) {
         postToMainThread(new CallbackTask(6, this, client));
      }

   }

   @Override
   public void setWebViewClient(WebViewClient client) {
      if(this.webView != null) {
         this.webView.setWebViewClient(client);
      } else if(this.state.get() < 3) {
         // MultiTask kind 7 carries the client, the same task type that loadUrl uses with kind 6.
         postToMainThread(new MultiTask(7, this, client));
      }

   }
}
