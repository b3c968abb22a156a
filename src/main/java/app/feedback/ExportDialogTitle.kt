/*
 * Shows the tips string at 18 sp in the title colour. The full-width box is what lets Center
 * alignment centre the text across the dialog.
 */
package app.feedback

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import com.mirezo.wuhengplay.R

/**
 * 导出确认对话框的标题“提示”，居中显示；正文是 [ExportFileDialogText]。
 */
@Composable
fun ExportDialogTitle() {
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Text(
            stringResource(R.string.tips),
            color = AppColors.titleText,
            fontSize = 18.sp
        )
    }
}
