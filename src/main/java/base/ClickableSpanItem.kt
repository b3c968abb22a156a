package base

import androidx.compose.ui.graphics.Color

/**
 * [app.ui.compose.ClickableText] 里的一段链接：[order] 是它在整段文字中的起始位置，
 * [span] 是（链接文字，点击回调，颜色）。
 */
class ClickableSpanItem(
    @JvmField val order: Int,
    @JvmField val span: Triple<String, () -> Unit, Color>,
)
