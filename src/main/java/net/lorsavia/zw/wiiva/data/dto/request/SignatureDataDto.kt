/*
 * Request body pairing a required hash string with a required signature string.
 */
package net.lorsavia.zw.wiiva.data.dto.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SignatureDataDto(
    @Json(name = "hash")
    val hash: String,
    @Json(name = "signature")
    val signature: String,
)
