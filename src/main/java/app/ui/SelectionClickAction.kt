/*
 * A click callback that writes a Boolean state decided by its kind.
 */
package app.ui

import androidx.compose.runtime.MutableState

/**
 * 点击时改写一个开关状态：kind 4 选中第一个套餐（true）；kind 5 选中第二个套餐，
 * kinds 16、17、18 关闭对应的弹窗或面板（false）。
 */
class SelectionClickAction(
    private val state: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Any kind except 4 writes false.
        state.value = kind == 4
    }
}
