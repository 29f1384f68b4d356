/*
 * Holds four nullable fields, mapping receiptId and deviceId to the JSON keys receiptID and
 * deviceID.
 */
package net.lorsavia.zw.wiiva.data.dto.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreditDebitNoteDto(
    @Json(name = "receiptID") val receiptId: Long?,
    @Json(name = "deviceID") val deviceId: Int?,
    @Json(name = "receiptGlobalNo") val receiptGlobalNo: Int?,
    @Json(name = "fiscalDayNo") val fiscalDayNo: Int?
){

}
