/*
 * Moshi-mapped result of an image upload: its content type, file size and image id.
 */
package com.mirezo.wuhengplay.data.model

import com.squareup.moshi.Json

data class UploadImageBean(
    @Json(name = "contentType")
    val contentType: String?,
    @Json(name = "fileSize")
    val fileSize: Int?,
    @Json(name = "imageId")
    val imageId: String?
)
