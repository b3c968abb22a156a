/*
 * Shows the export-success toast with the file's absolute path, then clears the pending message.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.common.ToastUtils
import com.mirezo.wuhengplay.R
import java.io.File
import kotlin.jvm.internal.Ref

suspend fun ExportSuccessTipAction(
    context: Context,
    message: Ref.ObjectRef<File?>,
    updatedMessage: MutableState<String?>
) {
    // The element must be set before this call, or the !! throws.
    ToastUtils.show(context.getString(R.string.export_success_tip, message.element!!.absolutePath))
    updatedMessage.value = null
}
