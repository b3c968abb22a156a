/*
 * A composable restart lambda with one captured argument. Its kind code picks a background video,
 * an icon-change success screen, or an empty-state tip. Each branch drops the incoming int and
 * calls the composable with the stored flags after setting bit 0 and passing them through
 * updateChangedFlags.
 */
package androidx.compose.runtime;

import app.screen.ChangeIconSuccessScreen;

import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import app.ui.compose.BackgroundVideoKt;

import app.widget.EmptyTipKt;

public final class i implements Function2 {
    // Selects which composable runs with c.
    public final int a;
    /**
     * Single argument passed to the chosen composable. Its type must match kind.
     */
    public final Object c;
    /**
     * Changed flags captured at construction. For example, a value of 4 is passed on as
     * updateChangedFlags(5).
     */
    public final int b;

    /**
     * Argument order is target, changed flags, then kind.
     */
    public i(Object target, int changed, int kind) {
        this.a = kind;
        this.c = target;
        this.b = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.a) {
            case 1:
                {
                    Modifier modifier = (Modifier) this.c;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    BackgroundVideoKt.BackgroundVideo(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    NavHostController navHostController = (NavHostController) this.c;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    ChangeIconSuccessScreen.INSTANCE.show(navHostController, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                    return Unit.INSTANCE;
                }
            // Kind 0, kind 3 and anything else outside 1 and 2 reach EmptyTip, so c must be a
            // String.
            default:
                {
                    String text = (String) this.c;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    EmptyTipKt.EmptyTip(text, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
