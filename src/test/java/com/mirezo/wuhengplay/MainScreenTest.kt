/*
 * Switches from Home to Mine and back, then opens each home entry by its index among clickable
 * nodes. For each one it waits for a text of the opened page, presses back through the dispatcher
 * and expects home again.
 */
package com.mirezo.wuhengplay

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Test

class MainScreenTest : AppTest() {
    override fun prepare() = agreed()

    /**
     * The entry indexes are read on the home screen, which each call restores before the next
     * entry is opened.
     */
    private fun openAndComeBack(entry: Int, marker: String) {
        compose.onAllNodes(hasClickAction())[entry].performClick()
        waitForText(marker, substring = true)
        compose.activity.onBackPressedDispatcher.onBackPressed()
        waitForText("热门工具")
    }

    @Test
    fun tabsSwitchAndEachHomeEntryOpensItsPage() {
        waitForText("热门工具")
        compose.onNodeWithText("我的").performClick()
        waitForText("ID：", substring = true)
        compose.onNodeWithText("首页").performClick()
        waitForText("热门工具")

        openAndComeBack(HOME_ALBUM, "照片")
        openAndComeBack(HOME_VIDEO, "视频")
        openAndComeBack(HOME_HIDE_FILE, "文件")
        openAndComeBack(HOME_HIDE_AUDIO, "音频")
        openAndComeBack(HOME_SET_PASSWORD, "开启前")
        openAndComeBack(HOME_CHANGE_ICON, "更换前")
        openAndComeBack(HOME_KEFU, "问题类型")
    }
}
