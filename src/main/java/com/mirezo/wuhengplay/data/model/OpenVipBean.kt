/*
 * Carries a product entry with its id, code, name, description, price, daily display price,
 * currency and billing period, all nullable strings under the listed JSON names.
 */
package com.mirezo.wuhengplay.data.model

import com.squareup.moshi.Json

data class OpenVipBean(
    @Json(name = "billingPeriod") val billingPeriod: String?,
    @Json(name = "currency") val currency: String?,
    @Json(name = "dailyDisplayPrice") val dailyDisplayPrice: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "id") val id: String?,
    @Json(name = "price") val price: String?,
    @Json(name = "productCode") val productCode: String?,
    @Json(name = "productName") val productName: String?
)
