/*
 * One click handler whose kind picks the navigation; any other kind does nothing.
 */
package app.feedback

import androidx.navigation.NavController

/**
 * 合并的导航回调，按 [kind] 打开对应页面：2 是更换图标成功页的「好的」，回到主页；3 是更换图标
 * 说明页的按钮，打开图标选择页；10 是「我的」页会员横幅，打开开通会员页。
 */
class NavigateAction(
    private val navController: NavController,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Pops back to main but keeps main itself, so every screen above it is removed.
            2 -> navController.popBackStack("main", false)
            3 -> navController.navigate("ChangeIcon")
            10 -> navController.navigate("OpenVip")
        }
    }
}
