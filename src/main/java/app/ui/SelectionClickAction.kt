package app.ui

import androidx.compose.runtime.MutableState

/**
 * 点击时设置 [state]：kind 4 选中第一个套餐（true），kind 5 选中第二个（false）。
 */
class SelectionClickAction(
    private val state: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4 -> state.value = true
            5 -> state.value = false
        }
    }
}
