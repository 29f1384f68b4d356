package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Digital signature data.
 */
@JsonClass(generateAdapter = true)
data class SignatureDataDto(
    @Json(name = "hash")
    val hash: String,
    @Json(name = "signature")
    val signature: String
)
