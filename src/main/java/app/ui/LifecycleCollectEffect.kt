/*
 * Reruns the permission follow-up check each time the owner's lifecycle reaches RESUMED, for
 * example after returning from a system permission screen.
 */
package app.ui

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends until the caller's coroutine is cancelled or the lifecycle is destroyed, so callers
 * must launch it in its own coroutine.
 */
internal suspend fun LifecycleCollectEffect(
    owner: LifecycleOwner,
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
    owner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // The check itself does not suspend, so each resume runs it once and then waits.
        PermissionRequestEffect(
            permissions = permissions,
            storagePermissions = storagePermissions,
            granted = granted,
            context = context,
            fileType = fileType,
            permissionLauncher = permissionLauncher,
            storageGranted = storageGranted,
            storageLauncherState = storageLauncherState,
            scope = scope
        )
    }
}
