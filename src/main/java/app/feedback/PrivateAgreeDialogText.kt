/*
 * Shows the privacy protection policy title as 18sp text in the title color, laid out the same way
 * as ExportFileDialogText.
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

object PrivateAgreeDialogText {
    @Composable
    operator fun invoke() {
        Box(
            Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The string is looked up from resources during composition, so it follows the current
            // locale. align(Center) overrides the Box's TopStart alignment.
            Text(
                stringResource(R.string.privacy_protection_policy),
                modifier = Modifier.align(Alignment.Center),
                color = AppColors.titleText,
                fontSize = 18.sp
            )
        }
    }
}
