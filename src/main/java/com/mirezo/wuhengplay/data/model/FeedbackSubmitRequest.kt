/*
 * Holds the body of a feedback submission with five required fields, which Moshi reads and writes
 * through FeedbackSubmitRequestJsonAdapter.
 */
package com.mirezo.wuhengplay.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackSubmitRequest(
    @Json(name = "contact") val contact: String,
    @Json(name = "imageIds") val imageIds: List<String>,
    @Json(name = "requestId") val requestId: String,
    @Json(name = "description") val description: String,
    @Json(name = "problemType") val problemType: String,
)
