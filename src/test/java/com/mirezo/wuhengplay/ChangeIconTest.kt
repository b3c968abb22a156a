/*
 * Walks the launcher-icon change from the home screen: the entry, the intro page's button, the
 * fourth cell of the icon grid, confirm and the success dialog. It then asks PackageManager for
 * the enabled state of `MainActivity` and `LogoActivity1`..`LogoActivity7`, and only the picked
 * one may be enabled. Dismissing the dialog must lead back to home.
 */
package com.mirezo.wuhengplay

import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import org.junit.Assert.assertEquals
import org.junit.Test

class ChangeIconTest : AppTest() {
    override fun prepare() = agreed()

    @Test
    fun pickedIconIsTheOnlyEnabledLauncherEntry() {
        waitForText("热门工具")
        // `HOME_CHANGE_ICON` is the entry's index among the home screen's clickable nodes.
        compose.onAllNodes(hasClickAction())[HOME_CHANGE_ICON].performClick()
        waitForText("去更换")
        // as an accessibility service activates the button
        compose.onNodeWithText("去更换").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("当前图标")
        // the first clickable nodes are the grid's cells: MainActivity, LogoActivity1..7
        compose.onAllNodes(hasClickAction())[3].performClick()
        compose.onNodeWithText("更换").performClick()
        waitForText("更换成功")

        val context = compose.activity
        // Same order as the grid: index 0 is `MainActivity`, and index 3 is `LogoActivity3`.
        val names = listOf("MainActivity") + (1..7).map { "LogoActivity$it" }
        val states = names.map {
            // Each entry is addressed as the package name plus its simple name, for example
            // "<package>.LogoActivity3".
            context.packageManager.getComponentEnabledSetting(ComponentName(context, "${context.packageName}.$it"))
        }
        assertEquals(
            names.indices.map {
                if (it == 3) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            },
            states,
        )
        compose.onNodeWithText("好的").performClick()
        waitForText("热门工具")
    }
}
