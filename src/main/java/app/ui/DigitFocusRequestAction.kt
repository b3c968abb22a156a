/*
 * Digit filter for a field that hands focus on to another field: the new value is reduced to its
 * digits, written to the shared state, and the given requester is asked for focus when exactly one
 * digit remains; kinds 0 to 4 and all others run the same steps.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

// Keeps only the digits of the input and moves focus on once a single digit is entered.
class DigitFocusRequestAction(
    private val focusRequester: FocusRequester,
    private val text: MutableState<String>,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (kind) {
            0, 1, 2, 3, 4 -> {
                val builder = StringBuilder()
                for (charAt in value) {
                    if (Character.isDigit(charAt)) {
                        builder.append(charAt)
                    }
                }
                text.value = builder.toString()
                // An empty result, such as after deleting the digit or typing only letters, leaves
                // focus where it is.
                if (text.value.length == 1) {
                    focusRequester.requestFocus()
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
                    focusRequester.requestFocus()
                }
            }
        }
    }
}
