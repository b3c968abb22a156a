/*
 * A no-argument callback whose kind code picks one of four UI actions over two captured objects.
 * It starts a subscription purchase for the selected plan, swaps two boolean states, opens an
 * image picker, or stores a feedback entry into state. Each branch returns Unit.
 */
package androidx.compose.runtime;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelKt;

import com.mirezo.wuhengplay.data.model.FeedbackBean;
import com.mirezo.wuhengplay.data.model.OpenVipBean;
import com.mirezo.wuhengplay.feature.home.OpenVipViewModel;

import app.common.PaySuccess;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.List;

import app.coroutines.CoroutineLambda;
import analytics.EventTracker;

import kotlin.jvm.functions.Function0;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class d_2 implements Function0 {
    // Selects which action runs on b and c.
    public final int a;
    /**
     * First captured object. Its type depends on kind: a view model, state, or feedback entry.
     */
    public final Object b;
    /**
     * Second captured object, a state or a launcher.
     */
    public final Object c;

    /**
     * Takes kind first, unlike a_2 and i.
     */
    public d_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 3:
                {
                    OpenVipViewModel viewModel = (OpenVipViewModel) this.b;
                    // Maps the toggle to a plan index. A state of false selects index 1, and true
                    // selects index 0.
                    int index = !(Boolean) ((MutableState) this.c).getValue() ? 1 : 0;
                    // Only a PaySuccess state carries plan data. Any other UI state falls through
                    // with paySuccess null and the click does nothing.
                    Object value = viewModel.getSubscriptionsUiState().getValue();
                    PaySuccess paySuccess;
                    if (value instanceof PaySuccess) {
                        paySuccess = (PaySuccess) value;
                    } else {
                        paySuccess = null;
                    }
                    if (paySuccess != null) {
                        List list = (List) paySuccess.getData();
                        if (list != null) {
                            // getOrNull returns null for an out-of-range index, so a list shorter
                            // than two entries ignores the click instead of throwing.
                            OpenVipBean bean = (OpenVipBean) CollectionsKt.getOrNull(list, index);
                            if (bean != null) {
                                // The click is tracked only once a plan has been found, and before
                                // the purchase coroutine starts.
                                EventTracker.INSTANCE.track("subscribeclick", java.util.Collections.emptyMap());
                                // The coroutine runs in the view model's scope, so it is cancelled
                                // when the view model is cleared.
                                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineLambda(viewModel, bean, null, 3));
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    MutableState state = (MutableState) this.b;
                    MutableState other = (MutableState) this.c;
                    // Clears the first flag before setting the second, so the two are swapped in a
                    // fixed order.
                    state.setValue(Boolean.FALSE);
                    other.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    MutableState state = (MutableState) this.b;
                    ActivityResultLauncher launcher = (ManagedActivityResultLauncher) this.c;
                    // Closes the state first, then opens the picker filtered to any image MIME
                    // type.
                    state.setValue(Boolean.FALSE);
                    launcher.launch("image/*");
                    return Unit.INSTANCE;
                }
            // Any kind other than 3, 4 and 5 lands here and needs b to be a FeedbackBean.
            default:
                {
                    FeedbackBean bean = (FeedbackBean) this.b;
                    ((MutableState) this.c).setValue(bean);
                    return Unit.INSTANCE;
                }
        }
    }
}
