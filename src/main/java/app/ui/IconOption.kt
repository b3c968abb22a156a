/*
 * Wraps selectIcon as a square cell that fills its width, and marks it selected when the shared
 * index equals its own.
 */
package app.ui

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier

/**
 * 图标选择格：显示第 [index] 个启动图标，点击选中它。
 */
@Composable
fun IconOption(icons: List<String>, selectedIndex: MutableIntState, index: Int) {
    // A click on an index outside icons.indices changes nothing.
    selectIcon(
        modifier = Modifier.fillMaxWidth().aspectRatio(1f),
        selected = selectedIndex.intValue == index,
        onClick = { if (index in icons.indices) selectedIndex.intValue = index },
        index = index,
    )
}
