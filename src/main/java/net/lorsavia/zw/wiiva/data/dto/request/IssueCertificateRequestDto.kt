/*
 * Holds one required certificateRequest string, read and written by Moshi under the same key.
 */
package net.lorsavia.zw.wiiva.data.dto.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class IssueCertificateRequestDto(
    @param:Json(name = "certificateRequest")
    public val certificateRequest: String
)
