/*
 * Generic Moshi envelope for server replies, where result carries the payload; every field has a
 * default value.
 */
package com.mirezo.wuhengplay.core.common

import com.squareup.moshi.Json

class BaseResp<T>(
    @param:Json(name = "code")
    val code: Int? = null,
    @param:Json(name = "message")
    val message: String? = null,
    @param:Json(name = "result")
    val result: T? = null,
    @param:Json(name = "success")
    val success: Boolean = false,
    @param:Json(name = "timestamp")
    val timestamp: Long? = null
)
