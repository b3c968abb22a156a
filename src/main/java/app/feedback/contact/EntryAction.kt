package app.feedback.contact

import com.mirezo.wuhengplay.data.model.FileEntry

/**
 * 截图格子的点击：把格子的 [entry] 交给 [action]。[kind] 0 是点格子本身，1 是点右上角的关闭图标，
 * 两者做法相同。
 */
class EntryAction(
    private val action: (FileEntry) -> Any?,
    private val entry: FileEntry,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        action(entry)
    }
}
