/*
 * A composable restart lambda that re-invokes one of several screens or CompositionLocal
 * providers, chosen by a kind code, with two captured arguments and captured changed flags. Every
 * branch ignores the incoming int and passes updateChangedFlags(c_3 | 1) to the callee, then
 * returns Unit. For example, c_3 = 6 becomes 7 before updateChangedFlags is applied.
 */
package androidx.compose.runtime;

import app.screen.SetPasswordSuccessScreen;

import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import com.mirezo.wuhengplay.feature.mine.ContactKefuViewModel;
import com.mirezo.wuhengplay.feature.mine.MineViewModel;

import app.common.MiscUtils;

import kotlin.Unit;

import app.utils.MineScreen;

import app.navigation.AppNavHostKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui.CategoryScreen;
import app.ui.ContentType;

import app.feedback.contact.KefuScreenKt;

public final class g implements Function2 {
    // Selects which composable runs with d and b.
    public final int a;
    /**
     * First captured argument to the callee. Its type depends on kind.
     */
    public final Object d;
    /**
     * Second captured argument to the callee.
     */
    public final Object b;
    /**
     * Changed flags captured when the lambda was built. They are reused on every invocation.
     */
    public final int c_3;

    /**
     * Argument order is changed, kind, first, second.
     */
    public g(int changed, int kind, Object first, Object second) {
        this.a = kind;
        this.d = first;
        this.b = second;
        this.c_3 = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.a) {
            case 0:
                {
                    ProvidedValue value = (ProvidedValue) this.d;
                    Function2 content = (Function2) this.b;
                    Composer composer = (Composer) composerArg;
                    // Kinds 0 to 2 unbox the incoming int and drop it; the callee gets c_3 with bit 0 set.
                    int intValue = (Integer) changedArg;
                    CompositionLocalKt.CompositionLocalProvider(value, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.c_3 | 1));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ProvidedValue[] values = (ProvidedValue[]) this.d;
                    Function2 content = (Function2) this.b;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    CompositionLocalKt.CompositionLocalProvider(values, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.c_3 | 1));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    CompositionLocalContext context = (CompositionLocalContext) this.d;
                    Function2 content = (Function2) this.b;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    CompositionLocalKt.CompositionLocalProvider(context, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.c_3 | 1));
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    NavHostController navHostController = (NavHostController) this.d;
                    Modifier modifier = (Modifier) this.b;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    AppNavHostKt.AppNavHost(navHostController, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.c_3 | 1));
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Function0 action = (Function0) this.d;
                    Function0 onDismiss = (Function0) this.b;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    MiscUtils.ExportFileDialog(action, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.c_3 | 1));
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    NavController navController = (NavController) this.d;
                    ContentType contentType = (ContentType) this.b;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    CategoryScreen.INSTANCE.show(navController, contentType, composer, RecomposeScopeImplKt.updateChangedFlags(this.c_3 | 1));
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    NavController navController = (NavController) this.d;
                    String label = (String) this.b;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // d is cast down to NavHostController here, so kind 8 needs a
                    // NavHostController even though it is read as a NavController.
                    SetPasswordSuccessScreen.INSTANCE.show((NavHostController) navController, label, composer, RecomposeScopeImplKt.updateChangedFlags(this.c_3 | 1));
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    NavHostController navHostController = (NavHostController) this.d;
                    ContactKefuViewModel viewModel = (ContactKefuViewModel) this.b;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    KefuScreenKt.KefuScreen(navHostController, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.c_3 | 1));
                    return Unit.INSTANCE;
                }
            // Kinds 3 and 4, and any kind above 9, end up here, so they need a NavController and a
            // MineViewModel.
            default:
                {
                    NavController navController = (NavController) this.d;
                    MineViewModel viewModel = (MineViewModel) this.b;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    MineScreen.show(navController, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.c_3 | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
