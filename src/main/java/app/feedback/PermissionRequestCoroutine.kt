/*
 * Checks whether every permission in the map's keys is held and drives a shared dialog flag from
 * the result. run() shows the dialog when anything is missing; otherwise it calls
 * onPermissionsGranted and hides the dialog. runWithLauncher() acts only while the dialog is
 * showing, and once everything is held it hides the dialog and opens an image picker.
 */
package app.feedback

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

/**
 * 权限请求协程类
 * 负责检查权限状态
 */
class PermissionRequestCoroutine(
    private val permissions: Map<String, *>,
    private val isShowPermissionDialog: MutableState<Boolean>,
    private val context: Context,
    private val onPermissionsGranted: () -> Unit
) {
    /**
     * 检查所有权限状态,若有权限缺失则显示权限对话框,否则触发回调
     */
    suspend fun run() {
        // A key stays in the list only when it is not held. The map's values are never read.
        val missingPermissions = permissions.keys.filterNot { permission ->
            when (permission) {
                // Below Android 11 this counts as held without any check.
                Manifest.permission.MANAGE_EXTERNAL_STORAGE ->
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.R ||
                            Environment.isExternalStorageManager()
                else -> ContextCompat.checkSelfPermission(context, permission) ==
                        PackageManager.PERMISSION_GRANTED
            }
        }
        if (missingPermissions.isNotEmpty()) {
            isShowPermissionDialog.value = true
            return
        }

        // 所有权限均已授予
        onPermissionsGranted()
        isShowPermissionDialog.value = false
    }

    /**
     * 权限对话框显示中且所有权限均已授予时,关闭对话框并打开图片选择器
     */
    @SuppressLint("NewApi")
    suspend fun runWithLauncher(
        permissionLauncher: ManagedActivityResultLauncher<String, *>
    ) {
        // Returns early unless the dialog is showing, so this has no effect after run() found
        // everything granted.
        if (!isShowPermissionDialog.value) return

        val missingPermissions = permissions.keys.filterNot { permission ->
            when (permission) {
                Manifest.permission.MANAGE_EXTERNAL_STORAGE ->
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.R ||
                            Environment.isExternalStorageManager()

                else -> ContextCompat.checkSelfPermission(context, permission) ==
                        PackageManager.PERMISSION_GRANTED
            }
        }

        if (missingPermissions.isNotEmpty()) {
            return
        }

        isShowPermissionDialog.value = false
        permissionLauncher.launch("image/*")
    }
}
