/*
 * Shows the export confirmation question as one 18sp line in the title color, inside a full-width
 * Box.
 */
package app.feedback

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import com.mirezo.wuhengplay.R

object ExportFileDialogText {
    @Composable
    operator fun invoke() {
        Box(
            Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Modifier.align(Alignment.Center) overrides the Box's TopStart alignment for this
            // child, so the text is centered in the box.
            Text(
                stringResource(R.string.are_you_sure_to_export_this_file),
                modifier = Modifier.align(Alignment.Center),
                color = AppColors.titleText,
                fontSize = 18.sp
            )
        }
    }
}
