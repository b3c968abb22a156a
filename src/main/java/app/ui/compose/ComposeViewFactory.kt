package app.ui.compose

import android.content.Context
import android.webkit.WebView
import android.widget.VideoView
import app.ui.VideoPreparedListener

// Mode 0 updates a WebView to show the URL; any other mode builds a VideoView for the path.
class ComposeViewFactory(private val content: String, private val mode: Int) :
    (Any?) -> Any {
    override fun invoke(target: Any?): Any {
        return when (mode) {
            0 -> {
                // Mode 0 requires a WebView target and returns Unit; other modes require a
                // Context.
                val view = target as WebView
                // Loads only when content is non-empty and differs from the current URL, so
                // repeated updates don't reload the page.
                if (content.isNotEmpty() && view.url != content) {
                    view.loadUrl(content)
                }
                Unit
            }

            else -> {
                VideoView(target as Context).apply {
                    setVideoPath(content)
                    setOnPreparedListener(VideoPreparedListener(this))
                }
            }
        }
    }
}
