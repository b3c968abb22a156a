package app.action

import androidx.navigation.NavController

/**
 * 「我的」页菜单行的点击：按行号 [index] 打开该行的页面，行的顺序即「我的」页 menuItems 的顺序：
 * 0 联系客服，1 用户协议，2 隐私政策，3 会员服务协议（协议页路由带 AgreementType 的名字）。
 * [kind] 2 是「我的」页菜单，调用处只用这一种。
 */
class MineItemAction(
    private val index: Int,
    private val kind: Int,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> navController.navigate("Kefu")
            1 -> navController.navigate("Agreements/USER_AGREEMENTS")
            2 -> navController.navigate("Agreements/PRIVACY")
            else -> navController.navigate("Agreements/MEMBERSHIP")
        }
    }
}
