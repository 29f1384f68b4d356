/*
 * Models the close-day request body, mapping each property to a JSON key of the same name; all
 * four fields are non-null and required.
 */
package net.lorsavia.zw.wiiva.data.dto.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import net.lorsavia.zw.wiiva.data.dto.response.SignatureDataDto

@JsonClass(generateAdapter = true)
data class CloseDayRequestDto(
    @Json(name = "fiscalDayNo") val fiscalDayNo: Int,
    @Json(name = "fiscalDayCounters") val fiscalDayCounters: List<FiscalDayCounterRequestDto>,
    @Json(name = "fiscalDayDeviceSignature") val fiscalDayDeviceSignature: SignatureDataDto,
    @Json(name = "receiptCounter") val receiptCounter: Int
) {
}
