/*
 * Adapts a no-argument lambda to LinkInteractionListener, ignoring which LinkAnnotation was
 * clicked.
 */
package app.ui.compose

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

class LinkClickListener (private val onClickCallback: () -> Unit) : LinkInteractionListener {
    override fun onClick(link: LinkAnnotation) {
        onClickCallback()
    }
}
