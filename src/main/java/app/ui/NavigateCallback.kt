/*
 * Navigates when invoked: kind 0 opens the VIP server agreement, 1 the private agreement, any
 * other value SetPassword. A null controller does nothing.
 */
package app.ui

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.feature.main.AgreementType

/**
 * 按钮点击的导航回调；kind 决定目标路由。
 */
class NavigateCallback(
    private val navController: NavHostController?,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> navController?.navigate("Agreements/${AgreementType.VIP_SERVER}")
            1 -> navController?.navigate("Agreements/${AgreementType.PRIVATE}")
            else -> navController?.navigate("SetPassword")
        }
    }
}
