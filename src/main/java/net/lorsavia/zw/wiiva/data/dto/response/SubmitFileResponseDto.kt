/*
 * Holds one required operation identifier, mapped from the JSON key "operationID".
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmitFileResponseDto(
    @Json(name = "operationID")
    val operationId: String
)
