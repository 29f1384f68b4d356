package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Digital signature data with thumbprint
 */
@JsonClass(generateAdapter = true)
data class SignatureDataExDto(
    @Json(name = "hash")
    val hash: String?,
    @Json(name = "signature")
    val signature: String?,
    @Json(name = "certificateThumbprint")
    val certificateThumbprint: String?
)
