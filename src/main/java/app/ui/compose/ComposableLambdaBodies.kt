/*
 * Two empty composable lambdas exposed as static fields, so Java code can reference them directly.
 */
package app.ui.compose

import androidx.compose.runtime.Composable

/**
 * [ComposableLambdaHolderA] 与 [ComposableLambdaHolderB] 包装的可组合体；两者都不绘制任何内容。
 */
object ComposableLambdaBodies {
    @JvmField
    val bodyA: @Composable () -> Unit = {}

    @JvmField
    val bodyB: @Composable () -> Unit = {}
}
