/*
 * Pay parameters held as non-null strings; the JSON key package is read into packagex, as package
 * is a Kotlin keyword.
 */
package com.mirezo.wuhengplay.data.model

import com.squareup.moshi.Json

data class WXPayInfoBean(
    val appid: String,
    val noncestr: String,
    @Json(name = "package")
    val packagex: String,
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val timestamp: String
)
