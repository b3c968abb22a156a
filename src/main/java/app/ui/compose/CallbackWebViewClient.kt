/*
 * Forwards WebView page-start, page-finish and main-frame error events to the three lambdas given
 * at construction, passing only the URL as a string.
 */
package app.ui.compose

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class CallbackWebViewClient(
    private val onPageStartedCallback: (String) -> Unit,
    private val onPageFinishedCallback: (String) -> Unit,
    private val onErrorCallback: (String) -> Unit
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        // Null URLs are dropped, so the callbacks only ever receive a non-null string.
        if (url != null) {
            onPageFinishedCallback(url)
        }
    }

    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?
    ) {
        if (url != null) {
            onPageStartedCallback(url)
        }
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        // Failed subresources such as images or scripts are ignored; only a failure of the
        // top-level document reaches the error callback.
        if (request.isForMainFrame) {
            onErrorCallback(request.url.toString())
        }
    }
}
