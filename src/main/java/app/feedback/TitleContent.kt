/*
 * Shows a dialog title that reads "new folder" or "rename" depending on the flag passed in.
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

@Composable
fun TitleContent(isNewFolder: Boolean) {
    Box(
        contentAlignment = Alignment.Companion.TopStart,
        modifier = Modifier.Companion
            .fillMaxWidth(),
    ) {
        // A true isNewFolder picks R.string.new_folder, and false picks R.string.rename.
        val titleText = stringResource(
            id = if (isNewFolder) R.string.new_folder else R.string.rename
        )
        // align(Center) overrides the Box's TopStart alignment for this child, so the title sits
        // centered across the full width.
        Text(
            text = titleText,
            color = AppColors.textPrimary,
            modifier = Modifier.Companion.align(Alignment.Companion.Center),
            fontSize = 18.sp
        )
    }
}
