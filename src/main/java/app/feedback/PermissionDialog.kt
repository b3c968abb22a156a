/*
 * Shows the permission purposes and hands the confirm click to requestPermissions. That call
 * receives the launcher, a showing flag and two callbacks. The flag is a fresh state made on each
 * click, so a flag cleared by an earlier click never carries over. When the flag comes back
 * cleared, the dialog reports onDismiss(false). The system prompt's result arrives later through
 * the launcher callback, apart from the click.
 */
package app.feedback

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import com.mirezo.wuhengplay.R

/**
 * 存储权限说明对话框：列出 [permissions] 里每个权限的用途。确定走 [requestPermissions]：先申请
 * 运行时权限，所有文件访问权限缺失时交给 [onOpenSettings] 去系统设置并关闭对话框，都已授予时调用
 * [onGranted]。取消调用 [onCancel]，点对话框外或返回键调用 [onDismiss]。
 */
@Composable
fun PermissionDialog(
    permissions: Map<String, String>,
    onGranted: () -> Any?,
    onDismiss: (Boolean) -> Any?,
    onCancel: () -> Unit,
    onOpenSettings: (String) -> Unit,
) {
    // Read here because requestPermissions runs inside a click lambda, where LocalContext cannot
    // be read.
    val context = LocalContext.current
    // Runtime permissions granted in the system prompt go straight on to the picker.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        if (result.values.all { it }) onGranted()
    }
    // Tapping outside or pressing back reports onDismiss(false), the same value the confirm path
    // uses when it closes.
    AlertDialog(
        onDismissRequest = { onDismiss(false) },
        containerColor = AppColors.dialogBackground,
        title = { Text(text = stringResource(R.string.tips), color = AppColors.titleText) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Only the map's values, the purpose texts, are shown; the whole map, keys
                // included, goes to requestPermissions.
                permissions.values.forEach {
                    Text(text = it, color = AppColors.textSecondary, fontSize = 14.sp)
                }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                // requestPermissions clears this flag when the dialog is to close.
                val showing = mutableStateOf(true)
                requestPermissions(
                    context,
                    permissionLauncher,
                    showing,
                    permissions,
                    { onGranted() },
                    { onOpenSettings(it.first()) }
                )
                if (!showing.value) onDismiss(false)
            }) {
                // The confirm click above is the only route into requestPermissions.
                Text(text = stringResource(R.string.confirm), color = AppColors.confirmTextColor)
            }
        },
        dismissButton = {
            TextButton(onClick = onCancel) {
                // Cancel goes to onCancel only; onDismiss is not called on this path.
                Text(text = stringResource(R.string.cancel), color = AppColors.cancelTextColor)
            }
        }
    )
}
