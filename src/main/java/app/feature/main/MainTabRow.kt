/*
 * Draws a rounded, gradient-filled tab bar with one icon-and-label column per tab. In each triple,
 * the first value is the string resource for the label and content description, the second is the
 * selected icon and the third is the unselected icon. The selected tab comes from
 * pagerState.currentPage. A tap starts a pager scroll through PageTabAction on the given scope, so
 * the highlight changes only when the pager's current page does.
 */
package app.feature.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import kotlinx.coroutines.CoroutineScope

internal class MainTabRow(
    private val tabs: List<Triple<Int, Int, Int>>,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
) {

    @Composable
    operator fun invoke() {
        // Padding comes before height, so the 59dp bar sits inside 13dp side margins and a 19dp
        // bottom margin. Clipping before the background makes the gradient follow the 22dp
        // corners.
        Row(
            modifier = Modifier.padding(
                start = 13.dp,
                top = 0.dp,
                end = 13.dp,
                bottom = 19.dp
            ).height(59.dp)
                .clip(RoundedCornerShape(22.dp))
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            AppColors.gradientStart,
                            AppColors.gradientEnd
                        )
                    )
                )
                .fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A tab's list index is also the pager page it selects, so the tab order must match
            // the page order.
            tabs.forEachIndexed { index, item ->
                val selected = pagerState.currentPage == index
                // Kind 0 makes the action launch a scroll to this index.
                val action = PageTabAction(0, index, scope, pagerState)
                Column(
                    modifier = Modifier.clickable(onClick = action::invoke).padding(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Color.Unspecified draws the icon in its own colours, without a tint.
                    Icon(
                        painterResource(if (selected) item.second else item.third),
                        stringResource(item.first),
                        modifier = Modifier.size(24.dp),
                        tint = Color.Unspecified
                    )
                    // The label uses the same string resource as the icon's content description.
                    Text(
                        stringResource(item.first),
                        fontSize = 10.sp,
                        color = if (selected) AppColors.selectedTextColor else AppColors.unselectedTextColor
                    )
                }
            }
        }
    }
}
