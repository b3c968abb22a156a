/*
 * Builds a WebView whose client and chrome client forward page events to four caller callbacks.
 */
package app.ui.compose

import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * [ComposeWebView] 的 WebView 工厂：页面开始、完成和出错经 [CallbackWebViewClient] 回调（参数为地址），
 * 收到页面标题时回调 [onTitle]。
 */
class CallbackWebViewFactory(
    private val onPageStarted: (String) -> Any?,
    private val onPageFinished: (String) -> Any?,
    private val onError: (String) -> Any?,
    private val onTitle: (String) -> Any?,
) : (Context) -> WebView {
    /**
     * Each invoke builds a new WebView.
     */
    override fun invoke(context: Context): WebView = WebView(context).apply {
        // The wrapping lambdas drop each callback's return value.
        webViewClient = CallbackWebViewClient({ onPageStarted(it) }, { onPageFinished(it) }, { onError(it) })
        webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                // A null title is ignored rather than passed on.
                if (title != null) onTitle(title)
            }
        }
    }
}
