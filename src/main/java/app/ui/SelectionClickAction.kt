package app.ui

import androidx.compose.runtime.MutableState

/**
 * 合并的点击回调，按 [kind] 选择对 [state] 的动作：16 关闭问题类型面板，17 关闭权限对话框
 * （都把显示标记置为 false）。
 */
class SelectionClickAction(
    private val state: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            16, 17 -> state.value = false
        }
    }
}
