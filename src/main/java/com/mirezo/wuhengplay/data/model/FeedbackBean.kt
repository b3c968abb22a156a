/*
 * Holds an optional label and value pair, both defaulting to null.
 */
package com.mirezo.wuhengplay.data.model

import com.squareup.moshi.Json

data class FeedbackBean(
    @Json(name = "label")
    val label: String?=null,
    @Json(name = "value")
    val value: String?=null
)
