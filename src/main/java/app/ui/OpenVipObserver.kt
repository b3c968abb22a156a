/*
 * Collects the view model's two order flows with PayResultCollector instances that ignore every
 * value, and passes its UI state to a VipStateCollector.
 */
package app.ui

import app.utils.FlowUtils
import com.mirezo.wuhengplay.feature.home.OpenVipViewModel

internal object OpenVipObserver {

    suspend fun observePayResults(viewModel: OpenVipViewModel) {
        viewModel.orderCreatedFlow.collect(PayResultCollector.ORDER_CREATED)
        viewModel.orderStateFlow.collect(PayResultCollector.ORDER_STATE)
    }

    suspend fun loadOpenVip(viewModel: OpenVipViewModel) {
        FlowUtils.collectFlow(viewModel.uiState, VipStateCollector(viewModel, null, 0))
    }
}
