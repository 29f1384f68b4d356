/*
 * Holds the operation ID and certificate from a device-registration response; operationID maps to
 * operationId.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterDeviceResponseDto(
    @Json(name = "operationID")
    val operationId: String,
    @Json(name = "certificate")
    val certificate:String,
)
