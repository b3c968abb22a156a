/*
 * Builds the main screen as a two-page pager whose pages come from MainPagerContent. MainTabRow
 * floats over the pager's bottom edge and switches pages through the shared pager state and
 * coroutine scope.
 */
package app.feature.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mirezo.wuhengplay.R
import com.mirezo.wuhengplay.feature.mine.MineViewModel

/**
 * 主页（main）：首页与「我的」两个分页，底部标签栏切换分页。
 */
object MainScreen {
    @Composable
    fun show(navController: NavHostController) {
        // Each tab holds its label, its selected icon and its normal icon; the list size sets the
        // page count.
        val tabs = remember {
            listOf(
                Triple(R.string.tab_home, R.drawable.tab_home_selected, R.drawable.tab_home),
                Triple(R.string.tab_mine, R.drawable.tab_mine_selected, R.drawable.tab_mine),
            )
        }
        val pagerState = rememberPagerState { tabs.size }
        val scope = rememberCoroutineScope()
        val pages = MainPagerContent(navController, hiltViewModel<MineViewModel>())
        Box(Modifier.fillMaxSize()) {
            // Swiping is off, so pages change only through the tab row.
            HorizontalPager(pagerState, Modifier.fillMaxSize(), userScrollEnabled = false) { page ->
                pages(this, page)
            }
            // The tab row is aligned to the bottom and padded for the navigation bar. It overlays
            // the pager instead of shrinking it.
            Box(Modifier.align(Alignment.BottomCenter).navigationBarsPadding()) {
                MainTabRow(tabs, pagerState, scope)()
            }
        }
    }
}
