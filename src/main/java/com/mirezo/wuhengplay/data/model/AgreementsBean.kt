package com.mirezo.wuhengplay.data.model

import com.squareup.moshi.Json as i

/**
 * No field has a default, so all eight arguments must be passed, though any may be null.
 */
data class AgreementsBean(
    @param:i(name = "membershipConfigured")
    val membershipConfigured: Boolean?,
    @param:i(name = "membershipUrl")
    val membershipUrl: String?,
    @param:i(name = "privacyConfigured")
    val privacyConfigured: Boolean?,
    @param:i(name = "privacyUrl")
    val privacyUrl: String?,
    @param:i(name = "termsConfigured")
    val termsConfigured: Boolean?,
    @param:i(name = "termsUrl")
    val termsUrl: String?,
    @param:i(name = "thirdPartyConfigured")
    val thirdPartyConfigured: Boolean?,
    @param:i(name = "thirdPartyUrl")
    val thirdPartyUrl: Any?
)
