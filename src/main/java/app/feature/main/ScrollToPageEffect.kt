/*
 * Suspends while the pager jumps to the target page without animation.
 */
package app.feature.main

import androidx.compose.foundation.pager.PagerState

internal class ScrollToPageEffect(
    private val pagerState: PagerState,
    private val targetPage: Int,
) {
    suspend operator fun invoke() { pagerState.scrollToPage(targetPage) }
}
