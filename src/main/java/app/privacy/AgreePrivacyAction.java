/*
 * Holds the view model, scope, application and Compose states captured at construction and uses
 * them in a single invoke step. That step sets the agreed state to false, writes a preference,
 * then launches a coroutine. The error, progress and loading states are only handed on to
 * StartupCoroutine.
 */
package app.privacy;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import com.mirezo.wuhengplay.base.MyApplication;
import com.mirezo.wuhengplay.feature.main.DataStoreViewModel;

import prefs.PreferencesStore;

import kotlin.jvm.functions.Function0;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import app.ui.StartupCoroutine;

import kotlin.Unit;

/**
 * Closes the consent dialog, stores the agreement in the "isAgree" preference, then launches
 * StartupCoroutine in the given scope.
 */
public final class AgreePrivacyAction implements Function0<Unit> {
    public final DataStoreViewModel viewModel;
    public final CoroutineScope scope;
    public final MutableState agreed;
    public final MyApplication app;
    public final MutableState errorMessage;
    public final MutableFloatState progress;
    public final MutableState loading;

    public AgreePrivacyAction(DataStoreViewModel viewModel, CoroutineScope scope, MutableState agreed, MyApplication app, MutableState errorMessage, MutableFloatState progress, MutableState loading) {
        super();
        this.viewModel = viewModel;
        this.scope = scope;
        this.agreed = agreed;
        this.app = app;
        this.errorMessage = errorMessage;
        this.progress = progress;
        this.loading = loading;
    }

    @Override
    public final Unit invoke() {
        agreed.setValue(Boolean.FALSE);
        viewModel.getClass();
        (PreferencesStore.get("").preferences.edit().putBoolean("isAgree", true)).apply();
        StartupCoroutine contentPage = new StartupCoroutine(app, errorMessage, progress, loading);
        // CoroutineStart.DEFAULT schedules the coroutine on the scope's dispatcher immediately,
        // and EmptyCoroutineContext adds nothing, so the coroutine inherits the scope's context.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, contentPage);
        return Unit.INSTANCE;

    }
}
