/*
 * Free functions behind the feedback screen: one checks the form and starts the upload, one
 * decides how to ask for storage permissions, and one starts a file deletion. Each reads and
 * writes Compose state objects owned by the caller, so the screen recomposes from those same
 * objects. The form is checked in a fixed order: question type, then content, then contact info.
 * The first empty field stops the chain with a toast.
 */
package app.feedback

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.mirezo.wuhengplay.R
import com.mirezo.wuhengplay.data.model.FeedbackBean
import com.mirezo.wuhengplay.data.model.FileEntry
import com.mirezo.wuhengplay.feature.mine.ContactKefuViewModel
import app.ui.CoroutineTask
import app.ui.DeleteFileAction
import app.ui.FileViewModel
import app.common.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 提交问题反馈
 */
fun submitFeedback(
    viewModel: ContactKefuViewModel,
    context: Context,
    fileList: SnapshotStateList<FileEntry>,
    feedbackState: MutableState<FeedbackBean>,
    feedbackContent: MutableState<String>,
    contactInfoContent: MutableState<String>
) {
    // This is the selected type string; null or "" means no type has been picked.
    val submitType = feedbackState.value.value
    if (!submitType.isNullOrEmpty()) {
        if (feedbackContent.value.isNotEmpty()) {
            if (contactInfoContent.value.isNotEmpty()) {
                // Entries without a uri are dropped first, so the !! cannot fail. For example,
                // three entries with one null uri give two uris.
                val multiFile = fileList.filter { it.uri != null }.map { it.uri!! }
                // The current text is copied into locals, so the coroutine uploads what was on
                // screen at tap time even if the fields change afterwards.
                val finalContactInfo = contactInfoContent.value
                val finalFeedbackContent = feedbackContent.value
                val finalSubmitType = feedbackState.value.value ?: ""
                // While loading is true, a tap is ignored without a toast, so repeated taps do not
                // start a second upload. The launched Job is kept in submitJob.
                if (!viewModel.loading.value) {
                    viewModel.submitJob = viewModel.viewModelScope.launch(
                        block = { CoroutineTask(
                            viewModel,
                            ArrayList(multiFile),
                            context,
                            finalContactInfo,
                            finalFeedbackContent,
                            finalSubmitType
                        ).run() }
                    )
                }
            } else {
                ToastUtils.show(R.string.please_input_contact_information)
            }
        } else {
            ToastUtils.show(R.string.please_input_quest_content)
        }
    } else {
        ToastUtils.show(R.string.please_select_quest_type)
    }
}

/**
 * 请求权限
 */
fun requestPermissions(
    context: Context,
    permissionLauncher: ActivityResultLauncher<Array<String>>,
    isShowPermissionDialog: MutableState<Boolean>,
    permissions: Map<String, *>,
    checkPermission: () -> Unit,
    showRationale: (List<String>) -> Unit
) {
    // These are the ordinary runtime permissions that are still denied. All-files access is left
    // out here because it is not granted through the runtime dialog; it is checked separately
    // below.
    val permissionsToRequest =
        permissions.keys.filter {
            it != Manifest.permission.MANAGE_EXTERNAL_STORAGE &&
                    ContextCompat.checkSelfPermission(
                        context,
                        it
                    ) != PackageManager.PERMISSION_GRANTED
        }
    // All-files access counts as needed only on Android 11 (R) or later, and only when
    // isExternalStorageManager() is false. Older versions never need it.
    val allFilesAccessToRequest =
        permissions.keys.filter {
            it == Manifest.permission.MANAGE_EXTERNAL_STORAGE &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                    !Environment.isExternalStorageManager()
        }
    // Runtime permissions come first. If any are missing, only the system dialog is launched, and
    // all-files access is asked for on a later call once those are granted.
    if (permissionsToRequest.isNotEmpty()) {
        permissionLauncher.launch(permissionsToRequest.toTypedArray())
    } else if (allFilesAccessToRequest.isNotEmpty()) {
        //展示权限申请对话框
        showRationale(allFilesAccessToRequest)
        //关闭权限对话框
        isShowPermissionDialog.value = false
    } else {
        // Nothing is missing, so the check callback runs and the in-app permission dialog is
        // hidden.
        checkPermission()
        isShowPermissionDialog.value = false
    }
}

/**
 * 在给定作用域中启动协程任务
 */
fun deleteSelectedFile(
    coroutineScope: CoroutineScope,
    dialogState: MutableState<FileEntry?>,
    selectedState: MutableState<String>,
    resultState: MutableState<List<FileEntry>>,
    viewModel: FileViewModel,
    loadingState: MutableState<Boolean>
) {
    // This returns at once; DeleteFileAction runs inside the launched coroutine and is handed the
    // same scope.
    coroutineScope.launch {
        DeleteFileAction(
            dialogState,
            selectedState,
            coroutineScope,
            resultState,
            viewModel,
            loadingState
        )
    }
}
