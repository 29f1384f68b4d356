/*
 * Wraps the single required operationID field, exposed in Kotlin as operationId.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CloseDayResponseDto(
    @Json(name = "operationID")
    val operationId: String
)
