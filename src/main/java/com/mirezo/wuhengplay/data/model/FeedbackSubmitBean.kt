/*
 * Pairs a nullable duplicate flag with a nullable id, both bound by JSON name.
 */
package com.mirezo.wuhengplay.data.model

import com.squareup.moshi.Json

data class FeedbackSubmitBean(
    @Json(name = "duplicate")
    val duplicate: Boolean?,
    @Json(name = "id")
    val id: String?
)
