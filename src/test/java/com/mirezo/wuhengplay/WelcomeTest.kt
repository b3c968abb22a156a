/*
 * Runs two app starts on AppTest's Compose rule. In the first, tapping consent leads through
 * loading at 100% to the home page, stores isAgree and logs the splash no-ad path. In the second,
 * prepared by agreed with a password, the unlock prompt shows and the consent button does not.
 */
package com.mirezo.wuhengplay

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog
import prefs.PreferencesStore

class WelcomeTest : AppTest() {
    @Test
    fun firstStartAsksConsentAndAgreeLoadsToMain() {
        waitForText("同意")
        // With autoAdvance off, the clock moves only in the 100 ms steps below. That is at most
        // 100 steps, 10 s, checked after each step so that the 100% text is seen.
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
        // The splash went through the GDT adapter: GDT's no-ad for the welcome's slot reached the
        // adapter's splash loader (the dispatcher's splash kind), which handed it to the app's listener.
        val noAd = "no ad for YOUR_SPLASH_CODE_ID"
        assertTrue(ShadowLog.getLogsForTag("TMe").any { it.msg == "GdtSplashLoader onNoAD err_code:5004  msg:$noAd" })
        assertTrue(ShadowLog.getLogsForTag("AdSplashManager").any { it.msg == "leave splash: $noAd" })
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
