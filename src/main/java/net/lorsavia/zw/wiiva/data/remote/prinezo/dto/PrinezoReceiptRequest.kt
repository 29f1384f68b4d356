/*
 * Holds the eleven fields of a receipt as JSON names mapped one-to-one onto properties, all
 * required except buyer, which becomes null when the key is absent.
 */
package net.lorsavia.zw.wiiva.data.remote.prinezo.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi looks up PrinezoReceiptRequestJsonAdapter in this package
 * instead of reflecting over the class.
 */
@JsonClass(generateAdapter = true)
data class PrinezoReceiptRequest(
    @Json(name = "receiptGlobalNo")   val receiptGlobalNo: String,
    @Json(name = "invoiceNo")         val invoiceNo: String,
    @Json(name = "receiptDate")       val receiptDate: String,
    @Json(name = "deviceId")          val deviceId: String,
    @Json(name = "fiscalDay")         val fiscalDay: Int,
    @Json(name = "buyer")             val buyer: PrinezoBuyerDto? = null,
    @Json(name = "lineItems")         val lineItems: List<PrinezoLineItemDto>,
    @Json(name = "totalAmount")       val totalAmount: Double,
    @Json(name = "taxAmount")         val taxAmount: Double,
    @Json(name = "paymentMethod")     val paymentMethod: String,
    @Json(name = "signature")         val signature: String,
)
