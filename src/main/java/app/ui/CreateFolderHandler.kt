/*
 * Handles a name from a folder dialog, then reloads the list through CategoryScreen.loadFiles.
 * Index 0 creates that folder under the current path. Any other index treats the name as a path,
 * stores it in pathState and loads it.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.mirezo.wuhengplay.data.model.FileEntry
import java.io.File
import kotlinx.coroutines.CoroutineScope

/** 创建文件夹回调 */
class CreateFolderHandler(
    private val pathState: MutableState<String>,
    private val scope: CoroutineScope,
    private val fileListState: MutableState<List<FileEntry>>,
    private val fileViewModel: FileViewModel,
    private val listLoading: MutableState<Boolean>,
    private val index: Int
) : (String) -> Unit {
    override fun invoke(name: String) {
        when (index) {
            0 -> {
                val newDir = File(pathState.value, name)
                // mkdirs returns false when the folder already exists or cannot be made, so the
                // list is reloaded only after a real creation.
                if (newDir.mkdirs()) {
                    CategoryScreen.loadFiles(
                        scope,
                        fileListState,
                        fileViewModel,
                        listLoading,
                        pathState.value
                    )
                }
            }
            else -> {
                pathState.value = name
                CategoryScreen.loadFiles(
                    scope,
                    fileListState,
                    fileViewModel,
                    listLoading,
                    name
                )
            }
        }
    }
}
