/*
 * Draws a full-width row of two equal buttons, copy and move, for a dialog that asks what to do
 * with a file. Each button first runs its own action callback and then the shared onDismiss
 * callback, so a single tap both starts the action and closes the dialog. Both buttons use the
 * same 18dp rounded shape and colors, and their labels come from ButtonLabels.
 */
package app.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors

internal class CopyOrMoveFileButtons(
    private val onCopyClick: () -> Unit, private val onDismiss: () -> Unit, private
    val onMoveClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        Row(
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Modifier.weight(1f) on both buttons splits the row width evenly, so each takes half.
            // Arrangement.Start with no spacer places them edge to edge.
            Button(
                onClick = {
                    onCopyClick()
                    onDismiss()
                },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(18.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.buttonContainer,
                    contentColor = Color.White
                )
            ) {
                ButtonLabels.copy()
            }
            Button(
                onClick = {
                    onMoveClick()
                    onDismiss()
                },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(18.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.buttonContainer,
                    contentColor = Color.White
                )
            ) {
                ButtonLabels.move()
            }
        }
    }
}
