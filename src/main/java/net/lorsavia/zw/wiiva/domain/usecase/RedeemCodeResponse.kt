/*
 * Carries the JSON reply to a code redemption: a required success flag, plus an optional error,
 * subscription ID, tier and expiry string.
 */
package net.lorsavia.zw.wiiva.domain.usecase

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedeemCodeResponse(
    @Json(name = "success") val success: Boolean,
    @Json(name = "error") val error: String? = null,
    @Json(name = "subscription_id") val subscriptionId: String? = null,
    @Json(name = "tier") val tier: String? = null,
    @Json(name = "expires_at") val expiresAt: String? = null
)
