/*
 * Shows one piece of text in the secondary text color at 14sp, centered in a box that fills all
 * the space it is given, with 30dp kept clear at the left and right. The text itself is centered
 * too, so wrapped lines stay centered and not only the text block.
 */
package app.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * 列表为空时居中显示的提示文字。
 */
@Composable
fun EmptyTip(text: String) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 30.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = AppColors.textSecondary,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}
