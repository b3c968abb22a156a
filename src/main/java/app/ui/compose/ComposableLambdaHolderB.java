/*
 * Holds one shared composable lambda, built once from ComposableLambdaBodies.bodyB under a fixed
 * key and untracked.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolderB {
    public static final ComposableLambda composable =
            ComposableLambdaKt.composableLambdaInstance(-1492361059, false, ComposableLambdaBodies.bodyB);
}
