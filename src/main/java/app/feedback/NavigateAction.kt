package app.feedback

import androidx.navigation.NavController

/**
 * 合并的导航回调，按 [kind] 打开对应页面：10 是「我的」页会员横幅，打开开通会员页。
 */
class NavigateAction(
    private val navController: NavController,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            10 -> navController.navigate("OpenVip")
        }
    }
}
