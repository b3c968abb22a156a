/*
 * Runs a tab action chosen by an integer kind. The untyped receiver and target are cast by kind,
 * so for kind 0 they must be a CoroutineScope and a PagerState, or the cast throws.
 */
package app.feature.main

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PageTabAction(
    private val kind: Int,
    private val pageIndex: Int,
    private val receiver: Any,
    private val target: Any,
) {
    // Kind 0 scrolls the pager to the tapped tab.
    operator fun invoke(): Any = when (kind) {
        0 -> {
            val coroutineScope = receiver as CoroutineScope
            val pagerState = target as PagerState
            // launch returns at once and the scroll runs later in the coroutine.
            coroutineScope.launch {
                ScrollToPageEffect(pagerState, pageIndex)()
            }
            Unit
        }
        else -> Unit
    }
}
