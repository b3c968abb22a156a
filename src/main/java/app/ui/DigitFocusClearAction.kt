/*
 * Filters a text field's new value down to its digit characters, stores the result in the shared
 * state, and clears focus from the current field when exactly one digit remains; every kind value
 * takes the same path.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

// Keeps only the digits of the input and clears focus once a single digit is entered.
class DigitFocusClearAction(
    private val focusManager: FocusManager,
    private val text: MutableState<String>,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (kind) {
            0 -> {
                val builder = StringBuilder()
                for (charAt in value) {
                    // Character.isDigit also accepts non-ASCII Unicode digits, so those pass
                    // through as well.
                    if (Character.isDigit(charAt)) {
                        builder.append(charAt)
                    }
                }
                text.value = builder.toString()
                // Exactly one: input "a5" becomes "5" and releases focus, while a pasted "12"
                // stays focused.
                if (text.value.length == 1) {
                    focusManager.clearFocus()
                }
            }
            else -> {
                val builder = StringBuilder()
                for (charAt in value) {
                    if (Character.isDigit(charAt)) {
                        builder.append(charAt)
                    }
                }
                text.value = builder.toString()
                if (text.value.length == 1) {
                    focusManager.clearFocus()
                }
            }
        }
    }
}
