/*
 * Carries the server certificate response: a list of certificate strings and a
 * certificateValidTill string.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetServerCertificateResponseDto(
    @Json(name = "certificate") val certificate: List<String>,
    @Json(name = "certificateValidTill") val certificateValidTill: String)
