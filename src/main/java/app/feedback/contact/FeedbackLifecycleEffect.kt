/*
 * Each time the owner reaches RESUMED, this builds a PermissionRequestCoroutine with the given
 * permissions and dialog flag and runs it with the picker launcher. Leaving RESUMED cancels that
 * run, and the function suspends until the lifecycle is destroyed.
 */
package app.feedback.contact

import android.content.Context

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import app.feedback.PermissionRequestCoroutine

suspend fun FeedbackLifecycleEffect(
    lifecycleOwner: LifecycleOwner,
    permissions: Map<String, *>,
    showPermissionDialog: MutableState<Boolean>,
    context: Context,
    pickerLauncher: ManagedActivityResultLauncher<String, *>,
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        PermissionRequestCoroutine(permissions, showPermissionDialog, context) {}.runWithLauncher(pickerLauncher)
    }
}
