/*
 * Holds the operation ID and fiscal day number from an open-day response; @Json maps operationID
 * to operationId.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OpenDayResponseDto(
    @Json(name = "operationID")
    val operationId: String,
    @Json(name = "fiscalDayNo")
    val fiscalDayNo:Int,
)
