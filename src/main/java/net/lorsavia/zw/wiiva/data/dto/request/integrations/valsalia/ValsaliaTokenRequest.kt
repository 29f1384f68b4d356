/*
 * Serializable body for an authorization-code token request: grantType defaults to
 * "authorization_code", while clientId, clientSecret, code and redirectUri have no defaults and
 * are required.
 */
package net.lorsavia.zw.wiiva.data.dto.request.integrations.valsalia

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValsaliaTokenRequest(
    @Json(name = "grant_type") val grantType: String = "authorization_code",
    @Json(name = "client_id") val clientId: String,
    @Json(name = "client_secret") val clientSecret: String,
    @Json(name = "code") val code: String,
    @Json(name = "redirect_uri") val redirectUri: String
)
