/*
 * Carries a payment URL, a QR code URL and a type, each of which may be null.
 */
package com.mirezo.wuhengplay.data.model

import com.squareup.moshi.Json

data class PayParams(
    @Json(name = "payUrl") val payUrl: String?,
    @Json(name = "qrCodeUrl") val qrCodeUrl: String?,
    @Json(name = "type") val type: String?
)
