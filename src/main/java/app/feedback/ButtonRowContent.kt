/*
 * Draws a dialog footer with a cancel and a confirm button of equal width and identical shape and
 * colors. Cancel only calls onDismiss. Confirm reads the text held in nameState at the moment of
 * the click, hands it to onConfirm, and then calls onDismiss.
 */
package app.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.mirezo.wuhengplay.R

@Composable
fun ButtonRowContent(
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
    nameState: MutableState<String>,
) {
    Row(
        modifier = Modifier.Companion.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Companion.Top
    ) {
        // Both buttons take weight(1f), so they split the row's width evenly whatever their
        // labels' lengths.
        Button(
            modifier = Modifier.Companion.weight(1f),
            onClick = onDismiss,
            shape = RoundedCornerShape(18.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.buttonContainer,
                contentColor = Color.Companion.White
            )
        ) {
            // The explicit label color overrides the White contentColor set in the button colors.
            Text(
                text =stringResource(R.string.cancel),
                color = AppColors.textPrimary
            )
        }
        // onConfirm runs before onDismiss, so the caller gets the entered text before the dialog
        // closes. An empty field passes an empty string through unchanged.
        Button(
            modifier = Modifier.Companion.weight(1f),
            onClick = { onConfirm(nameState.value); onDismiss(); },
            shape = RoundedCornerShape(18.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.buttonContainer,
                contentColor = Color.Companion.White
            )
        ) {
            Text(
                text = stringResource(R.string.confirm),
                color = AppColors.textPrimary
            )
        }
    }
}
