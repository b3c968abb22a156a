package app.ui

import app.common.AgreementsUiState
import app.common.PaySuccess
import app.common.ToastUtils
import com.mirezo.wuhengplay.R
import com.mirezo.wuhengplay.data.model.CreateOrderBean
import com.mirezo.wuhengplay.data.model.OrderStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * The key picks the behaviour. Keys 0 and 1 ignore every value, and any other key shows a payment
 * result toast.
 */
class PayResultCollector(
    private val key: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
            when (key) {
                0 -> {
                    // Created orders are only collected, nothing is shown
                }
                1 -> {
                    // Order state updates are only collected, nothing is shown
                }
                else -> {
                    // Anything that is not a PaySuccess, including null or another state, leads to
                    // the failure toast.
                    val it = value as? AgreementsUiState
                    // Success needs both a PaySuccess state and an order state equal to the
                    // TRADE_SUCCESS value.
                    if (it is PaySuccess<*> && (it.data as CreateOrderBean).state == OrderStatus.TRADE_SUCCESS.value) {
                        ToastUtils.show(R.string.pay_success)
                        return
                    } else {
                        ToastUtils.show(R.string.pay_fail)
                        return
                    }
                }
            }
    }

    /**
     * Each instance holds only its key, so one shared instance can serve many collections.
     */
    companion object {
        val ORDER_CREATED = PayResultCollector(0)
        val ORDER_STATE = PayResultCollector(1)
        val PAY_RESULT = PayResultCollector(2)
    }
}
