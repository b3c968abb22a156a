/*
 * Moshi-mapped user record, nested in RegisterBean.
 */
package com.mirezo.wuhengplay.data.model

import com.squareup.moshi.Json

/**
 * membershipExpiresAt is typed Any?, so any JSON value type is accepted for it.
 */
data class UserBean(
    @Json(name = "membershipExpiresAt")
    val membershipExpiresAt: Any?,
    @Json(name = "membershipState")
    val membershipState: String?,
    @Json(name = "packageId")
    val packageId: String?,
    @Json(name = "platform")
    val platform: String?,
    @Json(name = "userId")
    val userId: String?
)
