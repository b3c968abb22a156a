package androidx.compose.ui.text

import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.TextUnit

import coroutinecontext.CombinedContext
import coroutinecontext.ContextElement
import coroutinecontext.ContextInterceptor
import coroutinecontext.ContextSet
import coroutinecontext.CoroutineDispatchers
import coroutinecontext.InterceptorKey

/**
 * Each instance runs one two-argument body chosen by kind. Any kind outside 0 to 28 falls to the
 * last branch, which adds the element to the set. A cast that does not match the kind throws
 * ClassCastException.
 */
class MultiSaverFunction2(@JvmField val kind: Int) : (Any?, Any?) -> Any? {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> l(p1 as SaverScope, p2 as AnnotatedString)
            1 -> p(p1 as SaverScope, p2 as TextDecoration)
            2 -> Q(p1 as SaverScope, p2 as TextGeometricTransform)
            3 -> J(p1 as SaverScope, p2 as TextIndent)
            4 -> g(p1 as SaverScope, p2 as FontWeight)
            5 -> A(p1 as SaverScope, p2 as LinkAnnotation.Url)
            6 -> B(p1 as SaverScope, p2 as BaselineShift)
            7 -> c(p1 as SaverScope, p2 as List<*>)
            8 -> E(p1 as SaverScope, p2 as TextRange)
            9 -> k(p1 as SaverScope, p2 as Shadow)
            10 -> b(p1 as SaverScope, p2 as TextUnit)
            11 -> j(p1 as SaverScope, p2 as Offset)
            12 -> O(p1 as SaverScope, p2 as LocaleList)
            13 -> a(p1 as SaverScope, p2 as Locale)
            14 -> w(p1 as SaverScope, p2 as LineHeightStyle)
            15 -> u(p1 as SaverScope, p2 as AnnotatedString.Range<*>)
            16 -> P(p1 as SaverScope, p2 as LinkAnnotation.Clickable)
            17 -> D(p1 as SaverScope, p2 as VerbatimTtsAnnotation)
            18 -> e(p1 as SaverScope, p2 as UrlAnnotation)
            19 -> n(p1 as SaverScope, p2 as ParagraphStyle)
            20 -> G(p1 as SaverScope, p2 as SpanStyle)
            21 -> L(p1 as SaverScope, p2 as TextLinkStyles)
            22 -> d(p1 as SaverScope, p2 as PlatformParagraphStyle)
            23 -> b(p1 as SaverScope, p2 as LineBreak)
            24 -> f(p1 as SaverScope, p2 as TextMotion)
            25 -> TextFieldValue.a(p1 as SaverScope, p2 as TextFieldValue)
            26 -> {
                val acc = p1 as String
                val element = p2 as ContextElement
                // Builds a comma-separated list. With an empty accumulator the element stands
                // alone: "" then A gives "A", and A then B gives "A, B".
                if (acc.length == 0) element.toString() else "$acc, $element"
            }

            27 -> {
                val acc = p1 as ContextSet
                val element = p2 as ContextElement
                var result: ContextSet = element
                // The element's own key is removed first, so an element with a duplicate key
                // replaces the old entry rather than appearing twice.
                val remaining = acc.minusKey(element.key)
                val empty = CoroutineDispatchers
                // If only the CoroutineDispatchers object is left after removal, the result is the
                // element by itself.
                if (remaining !== empty) {
                    // Keeps the interceptor as the outermost element of the combined set
                    val interceptorKey = InterceptorKey
                    val interceptor = remaining.get(interceptorKey) as ContextInterceptor?
                    if (interceptor == null) {
                        // With no interceptor present, the element is placed ahead of everything
                        // that remains.
                        result = CombinedContext(element, remaining)
                    } else {
                        val rest = remaining.minusKey(interceptorKey)
                        // If the interceptor was the only other entry, the result is just the
                        // interceptor wrapped around the element.
                        if (rest === empty) {
                            result = CombinedContext(interceptor, result)
                        } else {
                            // Otherwise the element joins the rest, and the interceptor wraps both
                            // on the outside.
                            result = CombinedContext(interceptor, CombinedContext(element, rest))
                        }
                    }
                }
                result
            }

            // Returns the first argument unchanged and ignores the second.
            28 -> p1 as Boolean

            else -> (p1 as ContextSet).plus(p2 as ContextElement)
        }
    }

}
