/*
 * Moshi-mapped registration response holding an access token, its expiry and type, and a nested
 * UserBean.
 */
package com.mirezo.wuhengplay.data.model

import com.squareup.moshi.Json

data class RegisterBean(
    @Json(name = "accessToken")
    val accessToken: String?,
    @Json(name = "expiresIn")
    val expiresIn: Int?,
    @Json(name = "tokenType")
    val tokenType: String?,
    @Json(name = "user")
    val user: UserBean?
)
