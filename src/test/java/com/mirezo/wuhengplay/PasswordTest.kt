/*
 * Drives the lock-code screens through the Compose test rule with Robolectric's toast shadow. The
 * first test sets a code from the home page and then launches a new MainActivity in the same test,
 * where the saved code must unlock the app. The other tests check that a short code is refused and
 * that a wrong code against a preset one only brings its toast. Home entries are reached by their
 * index among the clickable nodes, so the constants at the end must follow the page's order.
 */
package com.mirezo.wuhengplay

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class PasswordTest : AppTest() {
    override fun prepare() = agreed()

    /**
     * Digit i goes into the i-th editable field, so "12" fills only the first two fields, and a
     * code longer than the field count fails on the index.
     */
    private fun typeCode(code: String) {
        val fields = compose.onAllNodes(hasSetTextAction())
        code.forEachIndexed { i, digit -> fields[i].performTextInput(digit.toString()) }
    }

    @Test
    fun setCodeShowsItAndUnlocksAfterAFreshStart() {
        waitForText("热门工具")
        compose.onAllNodes(hasClickAction())[HOME_SET_PASSWORD].performClick()
        waitForText("设置密码")
        compose.onNodeWithText("设置密码", useUnmergedTree = true).performClick()
        waitForText("请输入4位数字密码")
        typeCode("1357")
        compose.onNodeWithText("更换").performClick()
        waitForText("您的密码：1357")

        // Closing the scenario and launching a new MainActivity stands for a fresh start: the code
        // "1357" must have been stored, since the new activity asks for it before the home page.
        compose.activityRule.scenario.close()
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("请输入正确的密码")
            typeCode("1357")
            compose.onNodeWithText("确定").performClick()
            waitForText("热门工具")
        }
    }

    @Test
    fun shortCodeIsNotSaved() {
        waitForText("热门工具")
        compose.onAllNodes(hasClickAction())[HOME_SET_PASSWORD].performClick()
        compose.onNodeWithText("设置密码", useUnmergedTree = true).performClick()
        waitForText("请输入4位数字密码")
        typeCode("12")
        compose.onNodeWithText("更换").performClick()
        // Lets the click's work run so that the toast is posted before it is read.
        compose.waitForIdle()
        assertEquals("请输入4位数字密码", ShadowToast.getTextOfLatestToast())
        // No node containing the shown-code prefix means nothing was saved or displayed.
        assertEquals(0, compose.onAllNodesWithText("您的密码", substring = true).fetchSemanticsNodes().size)
    }
}

class UnlockTest : AppTest() {
    override fun prepare() = agreed(password = "2468")

    @Test
    fun wrongCodeIsRefusedWithItsToast() {
        waitForText("请输入正确的密码")
        // "2469" differs from the preset "2468" only in its last digit.
        val fields = compose.onAllNodes(hasSetTextAction())
        "2469".forEachIndexed { i, digit -> fields[i].performTextInput(digit.toString()) }
        compose.onNodeWithText("确定").performClick()
        compose.waitForIdle()
        assertEquals("请输入正确的密码", ShadowToast.getTextOfLatestToast())
        // The prompt still showing means the lock was not lifted.
        waitForText("请输入正确的密码")
    }
}

/** Clickable nodes of the home page, in order: customer service, album, video, set password... */
const val HOME_KEFU = 0
const val HOME_ALBUM = 1
const val HOME_VIDEO = 2
const val HOME_SET_PASSWORD = 3
const val HOME_HIDE_FILE = 4
const val HOME_HIDE_AUDIO = 5
const val HOME_CHANGE_ICON = 6
