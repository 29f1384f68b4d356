/*
 * Holds one receipt count row for a fiscal day: a receipt type and currency, with their count and
 * total amount, all four required and non-null.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FiscalDayDocumentQuantityDto(
    @Json(name = "receiptType") val receiptType: String,
    @Json(name = "receiptCurrency") val receiptCurrency: String,
    @Json(name = "receiptQuantity") val receiptQuantity: Int,
    @Json(name = "receiptTotalAmount") val receiptTotalAmount: Double,
)
