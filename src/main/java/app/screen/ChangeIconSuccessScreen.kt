/*
 * Uses the same scaffold and title as the tip screen but fills it with ChangeIconSuccessContent.
 * The inner padding is passed along so the content stays clear of the bars.
 */
package app.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.ui.ChangeIconSuccessContent
import app.ui.compose.NavHostScaffold
import com.mirezo.wuhengplay.R

/**
 * 更换图标成功页（ChangeIconSuccess）：「好的」回到主页。
 */
object ChangeIconSuccessScreen {
    @Composable
    fun show(navController: NavHostController) {
        NavHostScaffold.show(stringResource(R.string.change_icon), navController) {
            ChangeIconSuccessContent(navController)(it)
        }
    }
}
