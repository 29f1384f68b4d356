/*
 * Holds the operation ID and certificate string from a certificate-issue response, and both are
 * required.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IssueCertificateResponseDto(
    @Json(name = "operationID")
    val operationId: String,
    @Json(name = "certificate")
    val certificate: String,
)
