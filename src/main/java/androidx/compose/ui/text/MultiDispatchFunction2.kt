package androidx.compose.ui.text

import kotlin.coroutines.CoroutineContext

/**
 * Each instance runs one two-argument body chosen by kind. Any kind other than 26 and 28 falls to
 * the last branch, which adds the element to the set. A cast that does not match the kind throws
 * ClassCastException.
 */
class MultiDispatchFunction2(@JvmField val kind: Int) : (Any?, Any?) -> Any? {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            26 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // Builds a comma-separated list. With an empty accumulator the element stands
                // alone: "" then A gives "A", and A then B gives "A, B".
                if (acc.length == 0) element.toString() else "$acc, $element"
            }

            // Returns the first argument unchanged and ignores the second.
            28 -> p1 as Boolean

            else -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
        }
    }

}
