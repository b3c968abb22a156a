/*
 * One callback type whose integer kind picks its behaviour, so a single class can serve several
 * lambda shapes; kind 2 builds a kind 3 instance for its pop-up options.
 */
package app.privacy

import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

// 按 kind 分派的回调：进度条绘制、退出清理、导航出栈
class WelcomeCallbacks(
    val kind: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
    ): Any? {
        return when (kind) {
            0 -> {
                Unit
            }

            1 -> {
                (p1 as DisposableEffectScope).onDispose { }
            }

            2 -> {
                val builder = p1 as NavOptionsBuilder
                // Pops back to the "welcome" destination with a kind 3 instance as the popUpTo
                // block, so welcome itself is removed too.
                builder.popUpTo("welcome", WelcomeCallbacks(
                    3,
                ) as PopUpToBuilder.() -> Unit)
                Unit
            }

            3 -> {
                val builder = p1 as PopUpToBuilder
                builder.inclusive = true
                Unit
            }

            else -> {
                Unit
            }
        }
    }
}
