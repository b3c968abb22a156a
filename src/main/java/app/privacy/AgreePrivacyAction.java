package app.privacy;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import com.mirezo.wuhengplay.base.MyApplication;
import com.mirezo.wuhengplay.feature.main.DataStoreViewModel;

import prefs.PreferencesStore;

import kotlin.jvm.functions.Function0;

import tasks.CoroutineScope;
import tasks.Launcher;

import app.ui.StartupCoroutine;

import runtime.Unit;

/**
 * Clears the agreement in both the UI state and the "isAgree" preference, then relaunches
 * StartupCoroutine in the given scope.
 */
public final class AgreePrivacyAction implements Function0 {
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
    public final Object invoke() {
        agreed.setValue(Boolean.FALSE);
        // This throws NullPointerException when viewModel is null, before anything is persisted.
        viewModel.getClass();
        (PreferencesStore.get("").preferences.edit().putBoolean("isAgree", false)).apply();
        StartupCoroutine contentPage = new StartupCoroutine(app, errorMessage, progress, loading, null);
        Launcher.launch(scope, null, null, contentPage, 3);
        return Unit.INSTANCE;

    }
}
