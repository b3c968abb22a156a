package androidx.compose.runtime;

import a5.AdSdkStarter;

import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import f8.a0_2;

import kotlin.jvm.functions.Function2;

import app.ui.compose.BackgroundVideoKt;

import r7.MessageKt;

/**
 * Same dispatch as g, with a single saved argument c and saved flags b.
 */
public final class i implements Function2 {
    // Selects which composable runs with c.
    public final int a;
    public final Object c;
    public final int b;

    /**
     * Argument order is target, changed, kind.
     */
    public i(Object target, int changed, int kind) {
        this.a = kind;
        this.c = target;
        this.b = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.a) {
            case 0:
                {
                    Function2 content = (Function2) this.c;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    // Only kind 0 forwards the incoming int. The other kinds ignore its value and
                    // rebuild their flags from b with bit 0 set.
                    return EffectsKt.a(content, this.b, composer, intValue);
                }
            case 1:
                {
                    Modifier modifier = (Modifier) this.c;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    BackgroundVideoKt.BackgroundVideo(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                    return a0_2.a;
                }
            case 2:
                {
                    NavHostController navHostController = (NavHostController) this.c;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    AdSdkStarter.StartScreen(navHostController, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                    return a0_2.a;
                }
            default:
                {
                    String text = (String) this.c;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    MessageKt.Message(text, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                    return a0_2.a;
                }
        }
    }
}
