/*
 * Switches the launcher entry: the component named packageName.<icons[i]> whose index equals
 * selectedIndex is enabled and every other listed one is disabled, with DONT_KILL_APP. It then
 * opens ChangeIconSuccess. An out-of-range selectedIndex leaves every listed component disabled.
 */
package app.ui

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableIntState
import androidx.navigation.NavController

/**
 * 更换桌面图标：启用选中的启动入口、停用其余入口（不结束应用），然后打开更换成功页。
 */
class ChangeIconAction(
    private val context: Context,
    private val selectedIndex: MutableIntState,
    private val navController: NavController,
    private val icons: List<String>,
) : () -> Unit {
    override fun invoke() {
        val packageManager = context.packageManager
        icons.forEachIndexed { index, name ->
            val state = if (index == selectedIndex.intValue) {
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            } else {
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            }
            packageManager.setComponentEnabledSetting(
                ComponentName(context, "${context.packageName}.$name"), state, PackageManager.DONT_KILL_APP,
            )
        }
        // popUpTo with inclusive removes ChangeIconTip and everything above it, so back from the
        // success page skips them.
        navController.navigate("ChangeIconSuccess") { popUpTo("ChangeIconTip") { inclusive = true } }
    }
}
