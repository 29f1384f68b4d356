/*
 * Request body holding two required strings; @JsonClass makes Moshi use
 * RegisterDeviceRequestDtoJsonAdapter for it.
 */
package net.lorsavia.zw.wiiva.data.dto.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RegisterDeviceRequestDto(
    @Json(name = "activationKey")
    public val activationKey: String,
    @Json(name = "certificateRequest")
    public val certificateRequest: String,
)
