/*
 * Shows a single-line name input bound to a shared MutableState, styled as a dark rounded pill
 * with a localized placeholder.
 */
package app.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.CompactTextField
import com.mirezo.wuhengplay.R

@Composable
fun NameFieldContent(nameState: MutableState<String>) {
    // Reading nameState.value during composition subscribes this field to the state, so it
    // recomposes when the state changes.
    val nameText = nameState.value
    // The field is controlled: each edit is written back into nameState, and the new value then
    // flows back in as the displayed text.
    CompactTextField(
        fontSize = 12.sp,
        modifier = Modifier.Companion
            .fillMaxWidth()
            .height(38.dp)
            .background(Color(0xFF242633), RoundedCornerShape(27.dp))
            .padding(horizontal = 12.dp),
        placeholder = stringResource(R.string.please_input_name),
        value = nameText,
        onValueChange = { nameState.value = it }
    )
}
