package app.feedback

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState

// Shared state-updating callback; [kind] selects which update is applied to [state].
class StateSetter(
    state: MutableState<*>,
    private val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    private val state = state as MutableState<Any?>

    /**
     * Kinds 0, 8 and 10 cast the value to String and throw on any other type. Other kinds
     * return a FrameLayout built from the Context and stored in state. Known kinds return Unit.
     */
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> state.value = value as String
            1 -> state.value = false
            2 -> state.value = false
            3 -> state.value = true
            4 -> state.value = false
            5 -> state.value = false
            6 -> state.value = true
            7 -> state.value = false
            8 -> state.value = value as String
            // The add tile's click opens the permission dialog; the clicked entry is not read.
            9 -> state.value = true
            10 -> state.value = value as String
            else -> return FrameLayout(value as Context).also { state.value = it }
        }
        return Unit
    }
}
