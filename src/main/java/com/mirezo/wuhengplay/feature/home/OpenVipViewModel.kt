/*
 * Keeps the VIP page's state in flows. The product list loads in init through retry. uiState and
 * orderFlow are public mutable flows with no writer in this class, and the other flows are derived
 * from them. appState is collected eagerly in viewModelScope, so it follows uiState from
 * construction: it is null until a PaySuccess holding a CreateOrderBean arrives, and any later
 * non-success state sets it back to null. orderStateFlow passes on only query results whose order
 * state equals TRADE_SUCCESS.
 */
package com.mirezo.wuhengplay.feature.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.AgreementsUiState
import app.common.PaySuccess
import app.ui.ViewModelLoadSuspendLambda
import com.mirezo.wuhengplay.data.model.CreateOrderBean
import com.mirezo.wuhengplay.data.model.OrderStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * 开通会员页的数据：套餐列表、下单结果、待支付订单和查单结果。
 * 下单由 `d_2` kind 3 启动（CoroutineLambda kind 3），查单由 [app.ui.OpenVipLifecycleEffect]
 * 在回到页面时启动（CoroutineLambda kind 2）。
 */
@HiltViewModel
class OpenVipViewModel @Inject constructor() : ViewModel() {

    /**
     * Private and exposed only read-only, so retry's load is the only writer.
     */
    private val subscriptions = MutableStateFlow<AgreementsUiState>(AgreementsUiState.Loading)

    /** 会员套餐列表（getVipProducts），成功时为 `PaySuccess<List<OpenVipBean>>`。 */
    val subscriptionsUiState: StateFlow<AgreementsUiState> = subscriptions.asStateFlow()

    /** 最近一次下单的结果，成功时为 `PaySuccess<CreateOrderBean>`。 */
    val uiState = MutableStateFlow<AgreementsUiState>(AgreementsUiState.Loading)

    /** 下单成功的订单，交给页面打开支付地址。 */
    val resultChannel = Channel<CreateOrderBean>(Channel.BUFFERED)

    /** [resultChannel] 的订单，每个只交给一个收集者。 */
    val effectFlow: Flow<CreateOrderBean> = resultChannel.receiveAsFlow()

    /** 最近一次查单的状态（先加载中，再是结果）。 */
    val orderFlow = MutableStateFlow<AgreementsUiState>(AgreementsUiState.Loading)

    /** 查单的结果（不含加载中），用于提示支付成功或失败。 */
    val payResultFlow: Flow<AgreementsUiState> = orderFlow.filter { it !is AgreementsUiState.Loading }

    /** 待查询的订单：最近一次下单成功的订单，还没有时为 null。 */
    val appState: StateFlow<CreateOrderBean?> = uiState
        .map { (it as? PaySuccess<*>)?.data as? CreateOrderBean }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** 下单成功的状态。 */
    val orderCreatedFlow: Flow<AgreementsUiState> = uiState.filter { it is PaySuccess<*> }

    /** 查单结果中已支付的订单；收到后关闭页面。 */
    val orderStateFlow: Flow<AgreementsUiState> = payResultFlow.filter {
        ((it as? PaySuccess<*>)?.data as? CreateOrderBean)?.state == OrderStatus.TRADE_SUCCESS.value
    }

    /**
     * Starts the list load as soon as the ViewModel is built, so the page does not have to ask for
     * it.
     */
    init {
        retry()
    }

    /** 重新加载套餐列表。 */
    fun retry() {
        viewModelScope.launch {
            // g8.w.r sets Loading first, then the outcome of load lambda kind 0. Calling retry
            // while a load is running starts a second load without cancelling the first, and
            // whichever finishes last sets the final state.
            g8.w.r(subscriptions, ViewModelLoadSuspendLambda(this@OpenVipViewModel, 0)::invoke)
        }
    }
}
