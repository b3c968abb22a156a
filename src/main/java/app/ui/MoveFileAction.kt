/*
 * Copies or moves one picked document, given as a content URI, into a file-system folder and
 * reloads that folder's listing. Kind 0 moves by copying and then deleting the source; other kinds
 * only copy. The picked URI and the copy/move dialog state are reset after every call.
 */
package app.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.documentfile.provider.DocumentFile
import com.mirezo.wuhengplay.R
import com.mirezo.wuhengplay.data.model.FileEntry
import kotlinx.coroutines.CoroutineScope
import app.common.ToastUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class MoveFileAction(
    private val selectedUri: MutableState<Uri?>,
    private val context: Context,
    private val targetFolder: MutableState<String>,
    private val loadScope: CoroutineScope,
    private val folderState: MutableState<List<FileEntry>>,
    private val fileViewModel: FileViewModel,
    private val refreshState: MutableState<Boolean>,
    private val showCopyOrMove: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val value = selectedUri.value
                if (value != null) {
                    try {
                        // The target is checked before the source is opened, so a refused name
                        // leaves no stream open.
                        val name = CategoryScreen.getFileName(context, value) ?: "file_" + System.currentTimeMillis()
                        val dir = File(targetFolder.value)
                        if (!dir.exists()) {
                            dir.mkdirs()
                        }
                        val file = childOf(dir, name)
                        val stream = context.contentResolver.openInputStream(value)
                        // If the resolver returns no stream, nothing is copied, deleted or
                        // reloaded, and no message is shown.
                        if (stream != null) {
                            // Both streams are closed by use even if copyTo fails; an existing
                            // file with the same name is overwritten.
                            stream.use { input ->
                                FileOutputStream(file).use { output ->
                                    input.copyTo(output)
                                }
                            }
                            val deleted = try {
                                // A missing DocumentFile, a false result or a thrown exception all
                                // count as not deleted, so the copy stays and the user is told the
                                // source remains.
                                DocumentFile.fromSingleUri(context, value)?.delete() == true
                            } catch (e: Exception) {
                                false
                            }
                            if (!deleted) {
                                ToastUtils.show(R.string.file_copy_but_can_not_delete)
                            }
                            val value1 = targetFolder.value
                            CategoryScreen.loadFiles(loadScope, folderState, fileViewModel, refreshState, value1)
                        }
                    } catch (e: Exception) {
                        ToastUtils.show(context.getString(R.string.move_fail_format, e.message))
                    }
                }
                // Reached after success and failure alike, so the dialog closes and the selection
                // clears either way.
                showCopyOrMove.value = false
                selectedUri.value = null
            }
            else -> {
                val value = selectedUri.value
                if (value != null) {
                    try {
                        val name = CategoryScreen.getFileName(context, value) ?: "file_" + System.currentTimeMillis()
                        val dir = File(targetFolder.value)
                        if (!dir.exists()) {
                            dir.mkdirs()
                        }
                        val file = childOf(dir, name)
                        val stream = context.contentResolver.openInputStream(value)
                        if (stream != null) {
                            stream.use { input ->
                                FileOutputStream(file).use { output ->
                                    input.copyTo(output)
                                }
                            }
                        }
                        // In copy mode the listing is reloaded even when no stream was opened, and
                        // an error from the reload does not produce the copy-failure message.
                        try {
                            val value1 = targetFolder.value
                            CategoryScreen.loadFiles(loadScope, folderState, fileViewModel, refreshState, value1)
                        } catch (e: Exception) {
                            // refresh failures are ignored
                        }
                    } catch (e: Exception) {
                        ToastUtils.show(context.getString(R.string.copy_fail_format, e.message))
                    }
                }
                showCopyOrMove.value = false
                selectedUri.value = null
            }
        }
    }

    private fun childOf(dir: File, name: String): File {
        val file = File(dir, name)
        val base = dir.canonicalFile
        val target = file.canonicalFile
        // Resolves both paths canonically and requires the target to sit strictly below the
        // folder: for folder /a/b, the name "../c" resolves to /a/c and is refused, and the
        // separator suffix also rejects /a/bc and the folder itself.
        if (!target.path.startsWith(base.path + File.separator)) {
            throw IOException("Invalid file name: $name")
        }
        return file
    }
}
