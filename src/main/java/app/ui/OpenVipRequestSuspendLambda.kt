/*
 * Sends one of two order requests through apiService, chosen by mode: 0 queries an existing order,
 * and any other value creates a new one.
 */
package app.ui

import app.network.apiService
import com.mirezo.wuhengplay.data.model.CreateOrderBean
import com.mirezo.wuhengplay.data.model.OpenVipBean
import com.mirezo.wuhengplay.feature.home.OpenVipViewModel
import java.util.UUID

class OpenVipRequestSuspendLambda internal constructor(
    private val viewModel: OpenVipViewModel,
    private val payload: Any?,
    private val mode: Int
) {
    suspend operator fun invoke(): Any? {
        return when (mode) {
            0 -> {
                apiService().queryOrder(mapOf("orderId" to ((payload as CreateOrderBean).orderId ?: "")))
            }
            else -> {
                // Null ids are sent as empty strings. The request key is a fresh random UUID with
                // its dashes removed, 32 hex characters, so every call sends a new key.
                apiService().createOrder(mapOf("productId" to ((payload as OpenVipBean).id ?: ""), "requestKey" to UUID.randomUUID().toString().replace("-", "")))
            }
        }
    }
}
