/*
 * Acts as one callback that edits a shared attachment list. Mode 0 turns a picked Uri into a
 * FileEntry and appends it, and any other mode removes the entry it is given.
 */
package app.feedback.contact

import android.net.Uri

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.mirezo.wuhengplay.data.model.FileEntry

class AttachmentPicker(
    private val attachments: SnapshotStateList<FileEntry>,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                val uri = arg as Uri?
                val cursor = uri ?: return
                val fileName = cursor.lastPathSegment
                    ?: ("image_${System.currentTimeMillis()}")
                val item = FileEntry(
                    name = fileName,
                    path = cursor.toString(),
                    uri = cursor,
                )
                // Caps the list at three entries, so a fourth pick is dropped without notice.
                if (attachments.size < 3) attachments += item
            }

            else -> attachments -= (arg as FileEntry)
        }
    }
}
