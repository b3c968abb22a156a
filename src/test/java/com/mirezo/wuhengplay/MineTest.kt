package com.mirezo.wuhengplay

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import prefs.PreferencesStore

class MineTest : AppTest() {
    override fun prepare() = agreed()

    private fun savedToken() = PreferencesStore.get("").preferences.getString("token", null)

    @Test
    fun mineShowsTheStubUserAfterASingleDeviceLogin() {
        waitForText("热门工具")
        compose.onNodeWithText("我的").performClick()
        // the stub's user ids start at 10001; before the user info arrives the line reads "ID："
        waitForText("ID：1", substring = true)
        val user = stub.server.users().single()
        waitForText("ID：${user["userId"]}")
        waitForText("未开通会员")
        val token = savedToken()
        assertNotNull(token)

        repeat(2) {
            compose.onNodeWithText("首页").performClick()
            waitForText("热门工具")
            compose.onNodeWithText("我的").performClick()
            waitForText("ID：${user["userId"]}")
        }
        repeat(20) {
            compose.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // every device login hands out and saves a new token: the first one still stands
        assertEquals(token, savedToken())
    }
}
