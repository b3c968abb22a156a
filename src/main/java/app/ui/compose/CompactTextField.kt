/*
 * A single-line white text field with no Material decoration. Input is cut to an optional maximum
 * length before it reaches the caller, and a grey placeholder sits over the field while it is
 * empty. An optional FocusRequester lets the caller move focus into it. The outer Box takes the
 * caller's modifier for size and position, while the inner field fills its width.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import app.theme.AppColors

/** Java 调用名不带值类改写后缀（见 FocusInputWrapper）。 */
@JvmName("CompactTextField")
@Composable
fun CompactTextField(
    value: String,
    onValueChange: (String) -> Unit,
    fontSize: TextUnit,
    placeholder: String,
    modifier: Modifier,
    maxLength: Int? = null,
    textAlign: TextAlign = TextAlign.Unspecified,
    focusRequester: FocusRequester? = null
) {
    // Rebuilt only when maxLength or onValueChange changes. With maxLength 4, pasting "abcdef"
    // passes "abcd". A negative maxLength makes take throw.
    val handleChange = remember(maxLength, onValueChange) {
        { newValue: String ->
            val allowed = if (maxLength != null) newValue.take(maxLength) else newValue
            onValueChange(allowed)
        }
    }

    // Create base modifier for the text field
    val baseModifier = Modifier.fillMaxWidth()

    // Apply focusRequester if provided
    val finalModifier = if (focusRequester != null) {
        baseModifier.focusRequester(focusRequester)
    } else {
        baseModifier
    }

    // Line height equals font size, so the single line adds no extra leading above or below the
    // text.
    val textStyle =
        TextStyle(
            color = Color.White,
            fontSize = fontSize,
            textAlign = textAlign,
            lineHeight = fontSize
        )

    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        BasicTextField(
            value = value,
            onValueChange = handleChange,
            modifier = finalModifier,
            textStyle = textStyle,
            singleLine = true,
            cursorBrush =
                SolidColor(
                    AppColors.cursorColor
                ),
            decorationBox = { inner ->
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment =
                        when (textAlign) {
                            // Only End pins the field to the right. Start, Center and every other
                            // alignment keep it at the left, and textAlign then places the text
                            // inside the full-width field.
                            TextAlign.Start -> Alignment.CenterStart
                            TextAlign.End -> Alignment.CenterEnd
                            else -> Alignment.CenterStart
                        }
                ) {
                    inner()
                    // The placeholder is drawn after the inner field, so it overlays the same
                    // spot. It depends on the caller's value and disappears once that value is
                    // non-empty.
                    if (value.isEmpty()) {
                        Text(
                            text = placeholder,
                            modifier = Modifier.fillMaxWidth(),
                            style =
                                TextStyle(
                                    color =
                                        Color(0xFF71727A),
                                    fontSize = fontSize,
                                    textAlign = textAlign
                                )
                        )
                    }
                }
            }
        )
    }
}
