/*
 * Holds the operation ID and reporting frequency from a ping response, and both are required
 * non-null.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PingResponseDto(
    @Json(name = "operationID")
    val operationId: String,
    @Json(name = "reportingFrequency")
    val reportingFrequency:Int,
)
