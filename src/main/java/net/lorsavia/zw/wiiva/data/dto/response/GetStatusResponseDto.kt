/*
 * Holds a decoded status response. The operation id and fiscal day status are non-null. Every
 * other field is nullable and carries fiscal day details such as counters, document quantities,
 * the server signature and the last receipt and day numbers.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetStatusResponseDto(
    @Json(name = "operationID") val operationId: String,
    @Json(name = "fiscalDayStatus") val fiscalDayStatus: String,
    @Json(name = "fiscalDayReconciliationMode") val fiscalDayReconciliationMode: String?,
    @Json(name = "fiscalDayServerSignature") val fiscalDayServerSignature: SignatureDataExDto?,
    @Json(name = "fiscalDayClosed") val fiscalDayClosed: String?,
    @Json(name = "fiscalDayCounter") val fiscalDayCounter: List<FiscalDayCounterDto>?,
    @Json(name = "lastReceiptGlobalNo") val lastReceiptGlobalNo: Int?,
    @Json(name = "lastFiscalDayNo") val lastFiscalDayNo: Int?,
    @Json(name = "fiscalDayClosingErrorCode") val fiscalDayClosingErrorCode: String?,
    @Json(name = "fiscalDayDocumentQuantities") val fiscalDayDocumentQuantities: List<FiscalDayDocumentQuantityDto>?
)
