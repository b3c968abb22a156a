/*
 * Sets the window edge-to-edge with a black navigation bar, then hands the whole screen to
 * MainContent's Compose content.
 */
package com.mirezo.wuhengplay

import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import dagger.hilt.android.AndroidEntryPoint
import ui.MainContent

@AndroidEntryPoint(ComponentActivity::class)
open class MainActivity : Hilt_MainActivity() {
    /**
     * Final, so the Logo activity subclasses cannot change this setup.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the bar settings below, because it sets bar colors itself and would
        // overwrite them.
        enableEdgeToEdge()
        // 显式指定系统导航栏颜色
        window.navigationBarColor = Color.BLACK
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            false // 状态栏图标白色
        setContent(content = MainContent.content)
    }
}
