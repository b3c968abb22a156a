/*
 * Shows the password setting tip page: NavHostScaffold takes its title from
 * R.string.password_setting, and SetPasswordTipContent builds the body for navController, which is
 * then invoked with the scaffold's content argument.
 */
package app.strings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.ui.SetPasswordTipContent
import app.ui.compose.NavHostScaffold
import com.mirezo.wuhengplay.R

/**
 * 密码设置说明页（SetPasswordTip）：开启前后对比，按钮进入设置密码页。
 */
object SetPasswordTipScreen {
    @Composable
    fun show(navController: NavHostController) {
        NavHostScaffold.show(stringResource(R.string.password_setting), navController) {
            SetPasswordTipContent(navController)(it)
        }
    }
}
