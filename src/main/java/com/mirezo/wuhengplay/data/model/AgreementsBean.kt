/*
 * Moshi model of the agreement pages, where each URL field is paired with a Configured flag.
 */
package com.mirezo.wuhengplay.data.model

import com.squareup.moshi.Json

/**
 * thirdPartyUrl is typed Any?, so Moshi keeps whatever JSON type arrives, such as a string, map or
 * number.
 */
data class AgreementsBean(
    @param:Json(name = "membershipConfigured")
    val membershipConfigured: Boolean?,
    @param:Json(name = "membershipUrl")
    val membershipUrl: String?,
    @param:Json(name = "privacyConfigured")
    val privacyConfigured: Boolean?,
    @param:Json(name = "privacyUrl")
    val privacyUrl: String?,
    @param:Json(name = "termsConfigured")
    val termsConfigured: Boolean?,
    @param:Json(name = "termsUrl")
    val termsUrl: String?,
    @param:Json(name = "thirdPartyConfigured")
    val thirdPartyConfigured: Boolean?,
    @param:Json(name = "thirdPartyUrl")
    val thirdPartyUrl: Any?
)
