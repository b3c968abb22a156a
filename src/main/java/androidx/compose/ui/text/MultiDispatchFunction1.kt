package androidx.compose.ui.text

import android.animation.Animator
import android.util.Log
import android.widget.VideoView

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.animation.AnimatorKt
import androidx.lifecycle.viewmodel.CreationExtrasKt
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import androidx.savedstate.serialization.SavedStateConfigurationKt
import androidx.savedstate.serialization.SavedStateConfiguration_androidKt

import common.Unit

import config.ConfigCallback

import image.ErrorResult

import items.ItemSequence

import motion.SlideOffsetLambda

import prefs.PreferencesStore

/**
 * Each instance runs one one-argument body chosen by kind. Any kind outside 0 to 28 falls to the
 * last branch.
 */
class MultiDispatchFunction1(@JvmField val kind: Int) : (Any?) -> Any? {
    override operator fun invoke(p: Any?): Any? {
        return when (kind) {
            0 -> c(p)
            1 -> a(p)
            2 -> FontFamilyResolverImpl.c(p as TypefaceResult.Immutable)
            3 -> FontFamilyResolverImpl.b(p as TypefaceResult.Immutable)
            4 -> FontListFontFamilyTypefaceAdapter.a(p as TypefaceRequest)
            5 -> TextFieldValue.b(p)
            6 -> AnimatorKt.b(p as Animator)
            7 -> AnimatorKt.a(p as Animator)
            8 -> SavedStateConfigurationKt.a(p as List<*>)
            9 -> SavedStateConfiguration_androidKt.a(p as List<*>)
            // Kinds 10 to 13 build 100 ms fade transitions. Kinds 10 and 12 are identical, and so
            // are 11 and 13.
            10 -> fadeIn(tween(100))
            11 -> fadeOut(tween(100))
            12 -> fadeIn(tween(100))
            13 -> fadeOut(tween(100))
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
                // The in-memory token is set first and then saved under "token", so both places
                // hold the same value.
                ConfigCallback.token = newToken
                PreferencesStore.of("").put("token", newToken)
                Unit
            }

            20 -> (p as ItemSequence).iterator()
            21 -> p
            // True only for null.
            22 -> p == null
            23 -> {
                val error = p as ErrorResult
                // Logs the failed result's throwable under the tag "NetworkImage".
                Log.e("NetworkImage", "\u52a0\u8f7d\u5931\u8d25", error.result.throwable)
                Unit
            }

            // This safe cast yields null for any other type instead of throwing.
            24 -> p as? SlideOffsetLambda
            // This hard cast throws for any non-String, null included.
            25 -> p as String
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

            else -> CreationExtrasKt.a(p as MutableCreationExtras)
        }
    }

}
