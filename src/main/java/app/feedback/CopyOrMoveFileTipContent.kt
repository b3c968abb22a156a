/*
 * Draws the header of the copy-or-move tip dialog: a title read from the tips string resource,
 * centered in the box, and a small close icon pinned to the right edge. Tapping the icon calls
 * onCloseClick, the only callback the class holds. The Box fills the width with 16dp horizontal
 * padding, so both children are laid out inside that inset.
 */
package app.feedback

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import com.mirezo.wuhengplay.R

internal class CopyOrMoveFileTipContent(private val onCloseClick: () -> Unit) {
    @Composable
    operator fun invoke() {
        Box(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                stringResource(R.string.tips),
                modifier = Modifier.align(Alignment.Center),
                color = AppColors.titleText,
                fontSize = 18.sp
            )
            // clickable comes after size in the modifier chain, so the tappable area is only the
            // 13dp square of the icon.
            Image(
                painter = painterResource(R.drawable.close),
                contentDescription = null,
                modifier = Modifier
                    .size(13.dp)
                    .align(Alignment.CenterEnd)
                    .clickable { onCloseClick() }
            )
        }
    }
}
