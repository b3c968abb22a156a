package app.ui

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * 私密空间列表页的 ViewModel。
 *
 * 记住当前页面的内容类型，[CategoryScreen.loadFiles] 读取目录时用它标注列表里的文件。
 */
@HiltViewModel
class FileViewModel @Inject constructor() : ViewModel() {
    /** 当前页面的内容类型，为 null 时按 [ContentType.FILE] 处理。 */
    var contentType: ContentType? = null
}
