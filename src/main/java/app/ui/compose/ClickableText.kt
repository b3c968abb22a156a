/*
 * Builds one annotated string from plain text and colored clickable spans, then draws it as a
 * single Text.
 */
package app.ui.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.sp
import base.ClickableSpanItem

/**
 * 带链接的一段文字：[text] 中与每个 span 的文字相同的第一处显示为该 span 的颜色，点击时调它的回调；
 * 其余文字用 [color]。在 [text] 中找不到的 span 不显示。
 */
object ClickableText {

    @Composable
    operator fun invoke(
        text: String,
        spans: List<Triple<String, () -> Unit, Color>>,
        modifier: Modifier = Modifier,
        color: Color,
        fontSize: Int,
    ) {
        // Forwards to ItemsList with its default centered alignment.
        ItemsList(text, spans, modifier, color, fontSize)
    }

    /** 链接按在 [text] 中的位置排序后依次拼接，与前一个重叠的链接跳过。 */
    @JvmStatic
    @JvmName("ItemsList")
    @Composable
    fun ItemsList(
        text: String,
        spans: List<Triple<String, () -> Unit, Color>>,
        modifier: Modifier = Modifier,
        color: Color,
        fontSize: Int,
        textAlign: TextAlign = TextAlign.Center,
    ) {
        // Only the first occurrence of each label is found, and a label missing from text is
        // dropped here.
        val items = spans
            .mapNotNull { span -> text.indexOf(span.first).takeIf { it >= 0 }?.let { ClickableSpanItem(it, span) } }
            .sortedWith(SpanOrderComparator())
        val annotated = buildAnnotatedString {
            var start = 0
            for (item in items) {
                // Example: in 'Read terms and privacy', 'terms' at 5 sets start to 10. A label
                // found at 7 would overlap and be skipped, while 'privacy' at 15 first appends '
                // and '.
                if (item.order < start) continue
                append(text.substring(start, item.order))
                val (label, onClick, linkColor) = item.span
                // The label is the link tag, and the link style colors only this span.
                withLink(LinkAnnotation.Clickable(label, TextLinkStyles(SpanStyle(color = linkColor)), LinkClickListener(onClick))) {
                    append(label)
                }
                start = item.order + label.length
            }
            // Appends the tail after the last link, or the whole text when no span matched.
            append(text.substring(start))
        }
        Text(text = annotated, modifier = modifier, color = color, fontSize = fontSize.sp, textAlign = textAlign)
    }
}
