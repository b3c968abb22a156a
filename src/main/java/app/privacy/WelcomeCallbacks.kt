package app.privacy

import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import d.a_2
import app.utils.k0_2
import vb.e
import z8.d_2
import zb.y0_2

// 按 kind 分派的回调：进度条绘制、退出清理、导航出栈及按类型查找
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
                // Pops back to "welcome"; kind 3 makes the pop inclusive, so the welcome
                // destination itself leaves the back stack.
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

            4 -> {
                Unit
            }

            // Tries k0_2.t first and falls back to e only when y0_2.g accepts the type; otherwise
            // null.
            5 -> {
                val type = p1 as d_2
                (k0_2.t(type) ?: if (y0_2.g(type)) e(
                    type
                ) else null)
            }

            else -> {
                // Same lookup as kind 5, with a non-null result passed through a_2.i.
                val type = p1 as d_2
                (k0_2.t(type) ?: if (y0_2.g(type)) e(
                    type
                ) else null)?.let { a_2.i(it) }
            }
        }
    }
}
