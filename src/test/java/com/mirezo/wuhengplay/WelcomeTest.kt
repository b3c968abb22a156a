package com.mirezo.wuhengplay

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertTrue
import org.junit.Test
import prefs.PreferencesStore

class WelcomeTest : AppTest() {
    @Test
    fun firstStartAsksConsentAndAgreeLoadsToMain() {
        waitForText("同意")
        compose.mainClock.autoAdvance = false
        compose.onNodeWithText("同意").performClick()
        var steps = 0
        while (compose.onAllNodesWithText("资源加载中…100%").fetchSemanticsNodes().isEmpty() && steps++ < 100) {
            compose.mainClock.advanceTimeBy(100)
        }
        compose.onNodeWithText("资源加载中…100%").assertExists()
        compose.mainClock.autoAdvance = true
        waitForText("首页")
        assertTrue(PreferencesStore.get("").preferences.getBoolean("isAgree", false))
    }
}

class WelcomeAgreedTest : AppTest() {
    override fun prepare() = agreed(password = "2468")

    @Test
    fun storedConsentAndPasswordGoStraightToUnlock() {
        waitForText("请输入正确的密码")
        compose.onNodeWithText("同意").assertDoesNotExist()
    }
}
