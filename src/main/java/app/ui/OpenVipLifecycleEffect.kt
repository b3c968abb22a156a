/*
 * Builds the body of a DisposableEffect: it registers one lifecycle observer and returns the
 * result that removes it.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.coroutines.CoroutineLambda
import com.mirezo.wuhengplay.data.model.CreateOrderBean
import com.mirezo.wuhengplay.feature.home.OpenVipViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 每次回到开通会员页（ON_RESUME）时，若有待支付的订单（[activeSubscription]），就查询它的状态
 * （CoroutineLambda kind 2）；页面离开组合时注销。
 */
@Suppress("UNCHECKED_CAST")
fun DisposableEffectScope.OpenVipLifecycleEffect(
    lifecycleOwner: LifecycleOwner,
    viewModel: OpenVipViewModel,
    activeSubscription: State<CreateOrderBean?>,
): DisposableEffectResult {
    val observer = LifecycleEventObserver { _, event ->
        val order = activeSubscription.value
        // The order is read when each event arrives, so an order set after registration is still
        // seen; other events or a null order do nothing.
        if (event == Lifecycle.Event.ON_RESUME && order != null) {
            // Launched in viewModelScope, so a started query is not cancelled when the screen
            // leaves composition.
            viewModel.viewModelScope.launch(block = CoroutineLambda(viewModel, order, null, 2) as suspend CoroutineScope.() -> Unit)
        }
    }
    lifecycleOwner.lifecycle.addObserver(observer)
    return onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
}
