/*
 * Holds the fields of an order-creation record, each bound to its JSON key by @Json. Every
 * property is nullable, so any field, including the nested payParams, can come through as null.
 */
package com.mirezo.wuhengplay.data.model

import com.squareup.moshi.Json

data class CreateOrderBean(
    @Json(name = "amount")
    val amount: Int?,
    @Json(name = "currency")
    val currency: String?,
    @Json(name = "expiresAt")
    val expiresAt: String?,
    @Json(name = "orderId")
    val orderId: String?,
    @Json(name = "orderNo")
    val orderNo: String?,
    @Json(name = "payParams")
    val payParams: PayParams?,
    @Json(name = "payType")
    val payType: String?,
    @Json(name = "productId")
    val productId: String?,
    @Json(name = "productName")
    val productName: String?,
    @Json(name = "requestState")
    val requestState: String?,
    @Json(name = "state")
    val state: String?
)
