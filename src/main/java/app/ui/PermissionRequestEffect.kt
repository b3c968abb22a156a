/*
 * Checks two independent groups of permissions in one pass and, for each group whose request is
 * pending and whose permissions are all held, clears its flag and continues that request through
 * CategoryScreen.
 */
package app.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope

// Continues a pending request once every permission of its group has been granted.
internal fun PermissionRequestEffect(
    permissions: Map<String, Boolean>,
    storagePermissions: Map<String, Boolean>,
    granted: MutableState<Boolean>,
    context: Context,
    fileType: ContentType?,
    permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    storageGranted: MutableState<Boolean>,
    storageLauncherState: MutableState<Boolean>,
    scope: CoroutineScope
) {
    // Only a pending request, marked by a true flag, is checked; only the map's keys are read, not
    // its Boolean values.
    if (granted.value) {
        // all() is true for an empty key set, so an empty map continues at once.
        val allPermissionsGranted = permissions.keys.all { permission ->
            if (permission == Manifest.permission.MANAGE_EXTERNAL_STORAGE) {
                // All-files access has no runtime grant: below Android 11 (R) it counts as held,
                // otherwise the storage manager flag decides.
                Build.VERSION.SDK_INT < Build.VERSION_CODES.R ||
                        Environment.isExternalStorageManager()
            } else {
                ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) == PackageManager.PERMISSION_GRANTED
            }
        }
        if (allPermissionsGranted) {
            // Clearing the flag first keeps a later resume from continuing the same request twice.
            granted.value = false
            CategoryScreen.requestPermissions(fileType, permissionLauncher)
        }
    }
    if (storageGranted.value) {
        // Same check as above, for the storage group.
        val allPermissionsGranted = storagePermissions.keys.all { permission ->
            if (permission == Manifest.permission.MANAGE_EXTERNAL_STORAGE) {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.R ||
                        Environment.isExternalStorageManager()
            } else {
                ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) == PackageManager.PERMISSION_GRANTED
            }
        }
        if (allPermissionsGranted) {
            // Cleared first for the same reason as the first group.
            storageGranted.value = false
            CategoryScreen.requestStorageAccess(storageLauncherState, scope, context)
        }
    }
}
