package com.mirezo.wuhengplay.core.common

import com.squareup.moshi.Json as i

/**
 * Missing keys fall back to defaults, so an absent success reads as false.
 */
class BaseResp<T>(
    @param:i(name = "code")
    val code: Int? = null,
    @param:i(name = "message")
    val message: String? = null,
    @param:i(name = "result")
    val result: T? = null,
    @param:i(name = "success")
    val success: Boolean = false,
    @param:i(name = "timestamp")
    val timestamp: Long? = null
)
