/*
 * Holds one shared composable lambda, built once from ComposableLambdaBodies.bodyA under a fixed
 * key and untracked.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolderA {
    public static final ComposableLambda composable =
            ComposableLambdaKt.composableLambdaInstance(-1907311521, false, ComposableLambdaBodies.bodyA);
}
