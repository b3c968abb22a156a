/*
 * Renders one pager page: page 0 shows HomeScreen and page 1 shows MineScreen with the view model.
 */
package app.feature.main

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.ui.HomeScreen
import com.mirezo.wuhengplay.feature.mine.MineViewModel
import app.utils.MineScreen

internal class MainPagerContent(
    private val navController: NavController,
    private val mineViewModel: MineViewModel,
) {

    @Composable
    operator fun invoke(
        @Suppress("UNUSED_PARAMETER") scope: PagerScope,
        page: Int
    ) {
        // Any other page index composes nothing, and the pager scope is not used.
        when (page) {
            0 -> HomeScreen(navController)
            1 -> MineScreen.show(navController, mineViewModel)
        }
    }
}
