/*
 * Fills the shared nav scaffold with ChangeIconTipContent, under the change-icon title. The
 * scaffold's inner padding is passed on to the content so it stays clear of the bars.
 */
package app.scaffold

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.ui.ChangeIconTipContent
import app.ui.compose.NavHostScaffold
import com.mirezo.wuhengplay.R

/**
 * 更换图标说明页（ChangeIconTip）：更换前后对比，按钮进入图标选择页。
 */
object ChangeIconTipScreen {
    @Composable
    fun show(navController: NavHostController) {
        NavHostScaffold.show(stringResource(R.string.change_icon), navController) {
            ChangeIconTipContent(navController)(it)
        }
    }
}
