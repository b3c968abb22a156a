/*
 * Draws the two-button footer of an export dialog: a bordered, transparent cancel button on the
 * left and a gradient-filled confirm button on the right. It holds no state of its own, and each
 * tap goes straight to the onCancel or onConfirm callback that the caller supplies.
 */
package app.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mirezo.wuhengplay.R
import app.theme.AppColors

/**
 * Both Box children use weight(1f), so they split the row equally after the 25dp gap. For example,
 * a 300dp-wide row gives each button (300 − 25) / 2 = 137.5dp. The 5550dp corner radius is more
 * than half the 43dp height, so the shape clamps to fully rounded ends. clip comes before
 * clickable, so the touch ripple stays inside the rounded shape.
 */
@Composable
fun ExportDialogButtons(onCancel: () -> Unit, onConfirm: () -> Unit) {
    // 布局方式:水平均分按钮
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(43.dp),
        horizontalArrangement = Arrangement.spacedBy(25.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // 左侧取消按钮
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clip(RoundedCornerShape(5550.dp))
                .border(1.dp, AppColors.borderColor, RoundedCornerShape(5550.dp))
                .background(Color.Transparent)
                .clickable { onCancel() },
            contentAlignment = Alignment.Center,
        ) {
            //取消（15）
            Text(
                text = stringResource(R.string.cancel),
                color = AppColors.cancelTextColor,
                fontSize = 15.sp
            )
        }
        // 右侧确定按钮
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clip(RoundedCornerShape(5550.dp))
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(AppColors.gradientStart, AppColors.gradientEnd),
                    )
                )
                .clickable { onConfirm() },
            contentAlignment = Alignment.Center,
        ) {
            // Unlike the cancel button, the confirm button has no border. Its clip runs before
            // background, so the gradient is drawn only inside the rounded shape. Both labels come
            // from string resources, so they follow the device locale.
            Text(
                text = stringResource(R.string.confirm),
                color = AppColors.confirmTextColor,
                fontSize = 15.sp,
            )
        }
    }
}
