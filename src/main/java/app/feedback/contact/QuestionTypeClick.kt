/*
 * Click handler that asks the view model to load feedback types; the selection sheet opens from
 * that load's result, not here.
 */
package app.feedback.contact

import com.mirezo.wuhengplay.feature.mine.ContactKefuViewModel

/**
 * 问题类型行的点击：[kind] 1 从服务端加载问题类型列表，加载成功后页面弹出类型选择面板。
 */
class QuestionTypeClick(
    private val viewModel: ContactKefuViewModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.loadFeedbackTypes()
    }
}
