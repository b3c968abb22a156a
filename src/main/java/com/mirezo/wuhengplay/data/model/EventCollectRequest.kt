/*
 * Describes one collected event as a JSON body. @JsonClass requests a generated Moshi adapter, and
 * properties may be omitted, in which case it defaults to null.
 */
package com.mirezo.wuhengplay.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventCollectRequest(
    @Json(name = "eventCode") val eventCode: String,
    @Json(name = "eventTime") val eventTime: Long,
    @Json(name = "requestId") val requestId: String,
    @Json(name = "appVersion") val appVersion: String,
    @Json(name = "properties") val properties: Map<String, String>? = null,
)
