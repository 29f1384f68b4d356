/*
 * Holds a token response, mapping the JSON's snake_case keys onto camelCase properties through
 * @Json names.
 */
package net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia

import com.squareup.moshi.Json

/**
 * When token_type or scope is absent, the defaults Bearer and null apply.
 */
data class ValsaliaTokenResponseDto(
    @Json(name = "access_token")
    val accessToken: String,
    @Json(name = "refresh_token")
    val refreshToken: String,
    @Json(name = "expires_in")
    val expiresIn: Long,
    @Json(name = "token_type")
    val tokenType: String = "Bearer",
    @Json(name = "scope")
    val scope: String? = null,
)
