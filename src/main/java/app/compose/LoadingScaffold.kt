/*
 * Stacks a loading overlay on a Scaffold inside one full-size Box. The overlay covers the title
 * and bottom bar as well as the content.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/**
 * 带加载层的页面骨架：[title] 在顶部，[bottomBar] 在底部（可为空），[content] 收到两者以外的
 * 内边距。[isLoading] 为 true 时盖上一层半透明遮罩和转圈，遮罩吃掉点击。
 */
@Composable
fun LoadingScaffold(
    isLoading: Boolean,
    title: @Composable () -> Unit,
    bottomBar: (@Composable () -> Unit)?,
    content: @Composable (PaddingValues) -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            topBar = title,
            bottomBar = bottomBar ?: {},
            containerColor = AppColors.pageBackground,
            content = content
        )
        if (isLoading) {
            // This box is drawn after the Scaffold, so it lies on top. Its clickable has no action
            // and no indication: it swallows taps, so nothing underneath reacts and no ripple
            // shows while loading.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.4f))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {}
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The spinner is centred by the box's contentAlignment.
                CircularProgressIndicator(color = AppColors.primary)
            }
        }
    }
}
