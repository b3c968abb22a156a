/*
 * A single suspending function that moves to the IO dispatcher for the disk step, then switches to
 * Main for StartupAdTask, and returns only after that task's run call finishes.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.mirezo.wuhengplay.data.model.FileEntry
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Deletes the selected file on the IO dispatcher, then updates the UI state on the main thread.
suspend fun DeleteFileAction(
    updatedSelectedFile: MutableState<FileEntry?>,
    updatedCurrentPath: MutableState<String>,
    coroutineScope: CoroutineScope,
    isLoading: MutableState<List<FileEntry>>,
    repository: FileViewModel,
    dialogState: MutableState<Boolean>
) = withContext(Dispatchers.IO) {
    // A null selection or null path skips the delete, but the Main step below still runs; delete
    // returns false rather than throwing on failure.
    updatedSelectedFile.value?.path?.let { path -> File(path).delete() }
    withContext(Dispatchers.Main) {
        // Gets the same state objects and scope it was given, so anything StartupAdTask changes
        // lands on the caller's state.
        StartupAdTask(
            updatedSelectedFile,
            updatedCurrentPath,
            coroutineScope,
            isLoading,
            repository,
            dialogState
        ).run()
    }
}
