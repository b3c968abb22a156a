/*
 * A suspend function object that collects order states and forwards successful ones to a channel.
 */
package app.ui

import app.common.AgreementsUiState
import app.common.PaySuccess
import com.mirezo.wuhengplay.data.model.CreateOrderBean
import com.mirezo.wuhengplay.feature.home.OpenVipViewModel
import kotlin.coroutines.Continuation

/**
 * 开通会员页的下单状态（[OpenVipViewModel.uiState]）的收集者：下单成功的订单交给
 * [OpenVipViewModel.resultChannel]，由页面打开支付地址；其余状态不处理。
 */
@Suppress("UNUSED_PARAMETER")
class VipStateCollector(
    private val viewModel: OpenVipViewModel,
    completion: Continuation<Unit>?,
    private val kind: Int,
) : suspend (AgreementsUiState) -> Unit {
    override suspend fun invoke(state: AgreementsUiState) {
        // send suspends until the channel takes the order; PaySuccess data that is not a
        // CreateOrderBean throws ClassCastException.
        if (state is PaySuccess<*>) viewModel.resultChannel.send(state.data as CreateOrderBean)
    }
}
