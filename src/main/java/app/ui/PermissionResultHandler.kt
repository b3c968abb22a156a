/*
 * Opens the system all-files-access settings screen for this app. Every index does the same, and
 * the permission string goes unread.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.MutableState

/** 权限结果回调 */
class PermissionResultHandler(
    private val context: Context,
    private val permissionState: MutableState<Boolean>,
    private val index: Int
) : (String) -> Unit {
    override fun invoke(permission: String) {
        when (index) {
            0 -> {
                // 打开所有文件访问设置
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                // The settings action expects a package: URI naming the app whose access is shown.
                intent.data = Uri.parse("package:${context.packageName}")
                context.startActivity(intent)
                // Set right after launching, before the user has chosen anything there.
                permissionState.value = true
            }
            else -> {
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.data = Uri.parse("package:${context.packageName}")
                context.startActivity(intent)
                permissionState.value = true
            }
        }
    }
}
