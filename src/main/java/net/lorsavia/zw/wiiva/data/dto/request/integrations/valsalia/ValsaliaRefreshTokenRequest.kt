/*
 * Serializable body for a token refresh request: grantType defaults to "refresh_token", while
 * clientId and clientSecret are optional and default to null.
 */
package net.lorsavia.zw.wiiva.data.dto.request.integrations.valsalia

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValsaliaRefreshTokenRequest(
    @Json(name = "grant_type") val grantType: String = "refresh_token",
    @Json(name = "refresh_token") val refreshToken: String,
    @Json(name = "client_id") val clientId: String? = null,
    @Json(name = "client_secret") val clientSecret: String? = null
)
