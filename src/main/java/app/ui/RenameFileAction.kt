/*
 * Renames the selected file or folder to the name given in the dialog, keeping the old extension
 * for files, and reloads the current folder's listing after a successful rename.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.mirezo.wuhengplay.data.model.FileEntry
import com.mirezo.wuhengplay.R
import kotlinx.coroutines.CoroutineScope
import app.common.ToastUtils
import java.io.File

class RenameFileAction(
    private val selectedFile: MutableState<FileEntry?>,
    private val showRenameDialog: MutableState<Boolean>,
    private val currentFolder: MutableState<String>,
    private val loadScope: CoroutineScope,
    private val folderState: MutableState<List<FileEntry>>,
    private val fileViewModel: FileViewModel,
    private val refreshState: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(folderName: String) {
        var name = folderName
        // A null selection throws here.
        val file = File(selectedFile.value!!.path)
        if (!file.isDirectory) {
            // Keep the original extension when the new name has none
            val ext = file.extension
            // For a.txt, "notes" becomes notes.txt, while "notes.md" is kept as given; folders
            // never get an extension added.
            if (ext.length > 0 && !name.contains('.')) {
                name = "$name.$ext"
            }
        }
        val parent = file.parent
        val file1 = File(parent, name)
        // On a clash or a failed renameTo the dialog and selection stay, so the user can try
        // another name.
        if (file1.exists()) {
            ToastUtils.show(R.string.a_file_or_folder_with_the_same_name_already_exists_please_change_the_name)
        } else if (file.renameTo(file1)) {
            showRenameDialog.value = false
            selectedFile.value = null
            val value1 = currentFolder.value
            CategoryScreen.loadFiles(loadScope, folderState, fileViewModel, refreshState, value1)
        } else {
            ToastUtils.show(R.string.rename_failed_please_check_permissions)
        }
    }
}
