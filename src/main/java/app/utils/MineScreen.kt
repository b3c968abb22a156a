/*
 * Renders the Mine tab. A launched effect logs in when the view model is not yet marked logged in,
 * then loads the user info into viewModel.userInfo. The composition collects that state and passes
 * a UserBean to a MineScreenContent built with a fixed list of four icon and label pairs.
 */
package app.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.text.MultiDispatchFunction1
import androidx.navigation.NavController
import app.common.PaySuccess
import app.feedback.contact.MineLoadTask
import app.feedback.contact.MineScreenContent
import com.mirezo.wuhengplay.R
import com.mirezo.wuhengplay.data.model.RegisterBean
import com.mirezo.wuhengplay.data.model.UserBean
import com.mirezo.wuhengplay.feature.mine.MineViewModel

/**
 * 「我的」页（主页面的第二个标签）。
 */
object MineScreen {
    /**
     * 进入页面时，本设备若还没登录就先登录一次（MineLoadTask 1，令牌由 MultiDispatchFunction1
     * kind 19 保存），再取用户信息（MineLoadTask 2）；用户信息未取到时按空的 [UserBean] 显示。
     * 菜单行的顺序与 MineItemAction 的行号一致。
     */
    @JvmStatic
    @Composable
    fun show(navController: NavController, viewModel: MineViewModel) {
        // Keyed on viewModel, so recomposition does not repeat the login and the fetch; only a new
        // view model instance restarts them.
        LaunchedEffect(viewModel) {
            if (!viewModel.loggedIn) {
                val login = g8.w.s { MineLoadTask(1, viewModel)() }
                // Any other result, such as a failure or a success with no RegisterBean, gives a
                // null token and leaves loggedIn false, so the next launch tries to log in again.
                val token = ((login as? PaySuccess<*>)?.data as? RegisterBean)?.accessToken
                if (token != null) {
                    MultiDispatchFunction1(19)(token)
                    viewModel.loggedIn = true
                }
            }
            // Runs whether or not the login above succeeded.
            viewModel.userInfo.value = g8.w.s { MineLoadTask(2, viewModel)() }
        }
        val userInfo by viewModel.userInfo.collectAsState()
        val bean = (userInfo as? PaySuccess<*>)?.data as? UserBean
            ?: UserBean(null, null, null, null, null)
        val menuItems = remember {
            listOf(
                R.drawable.kefu_icon to R.string.mine_contact_kefu,
                R.drawable.mine_user_agreement to R.string.mine_user_agreement,
                R.drawable.mine_privacy_policy to R.string.mine_privacy_policy,
                R.drawable.mine_membership_agreement to R.string.mine_membership_agreement,
            )
        }
        // menuItems is itself remembered once, so in practice this content is rebuilt only when
        // navController changes.
        val content = remember(navController, menuItems) { MineScreenContent(navController, menuItems) }
        content(bean)
    }
}
