/*
 * Runs one of several one-argument bodies, picked by the kind fixed at construction. Each branch
 * casts p to the type it needs, so a value of another type throws ClassCastException. The kind 19
 * branch writes to shared state: it sets TokenHolder and persists the same value through
 * PreferencesStore. Most other branches only set fields on a builder passed in, or return a value
 * built from p.
 */
package androidx.compose.ui.text

import android.util.Log
import android.widget.VideoView

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder

import config.TokenHolder

import coil.compose.AsyncImagePainter

import prefs.PreferencesStore

/**
 * Each instance runs one one-argument body chosen by kind. Any kind not listed falls to the last
 * branch, which returns Unit.
 */
class MultiDispatchFunction1(@JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * Kind 24 has no branch, so it falls to else like any other unlisted kind.
     */
    override operator fun invoke(p: Any?): Any? {
        return when (kind) {
            // Kinds 10 and 12 give the same 100 ms fade-in, and kinds 11 and 13 the same fade-out.
            10 -> fadeIn(tween(100))
            11 -> fadeOut(tween(100))
            12 -> fadeIn(tween(100))
            13 -> fadeOut(tween(100))
            // Kinds 14 and 17 set an Int argument type, and kinds 15, 16 and 18 set a String type.
            14 -> {
                (p as NavArgumentBuilder).type = NavType.IntType
                Unit
            }

            15 -> {
                (p as NavArgumentBuilder).type = NavType.StringType
                Unit
            }

            16 -> {
                (p as NavArgumentBuilder).type = NavType.StringType
                Unit
            }

            17 -> {
                (p as NavArgumentBuilder).type = NavType.IntType
                Unit
            }

            18 -> {
                (p as NavArgumentBuilder).type = NavType.StringType
                Unit
            }

            19 -> {
                val newToken = p as String
                // The in-memory token is set before the stored copy under the key "token", so
                // readers of TokenHolder see the new value at once.
                TokenHolder.token = newToken
                PreferencesStore.get("").put("token", newToken)
                Unit
            }

            // Kind 20 returns an iterator, kind 21 returns p unchanged, and kind 22 returns true
            // only when p is null.
            20 -> (p as Sequence<*>).iterator()
            21 -> p
            22 -> p == null
            23 -> {
                val error = p as AsyncImagePainter.State.Error
                // The failure's throwable is passed along, so the stack trace is logged.
                Log.e("NetworkImage", "\u52a0\u8f7d\u5931\u8d25", error.result.throwable)
                Unit
            }

            25 -> p as String
            // Pops the back stack up to "InputPassword", removing that entry too.
            26 -> {
                (p as NavOptionsBuilder).popUpTo("InputPassword") {
                    inclusive = true
                }
                Unit
            }

            27 -> {
                (p as PopUpToBuilder).inclusive = true
                Unit
            }

            28 -> {
                (p as VideoView).stopPlayback()
                Unit
            }

            else -> Unit
        }
    }

}
