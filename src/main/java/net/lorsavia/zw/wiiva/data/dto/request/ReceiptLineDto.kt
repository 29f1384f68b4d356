package net.lorsavia.zw.wiiva.data.dto.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// Individual receipt line item
@JsonClass(generateAdapter = true)
data class ReceiptLineDto(

    @Json(name = "receiptLineType")
    val receiptLineType: String,

    @Json(name = "receiptLineNo")
    val receiptLineNo: Int,

    @Json(name = "receiptLineHSCode")
    val receiptLineHSCode: String?,

    @Json(name = "receiptLineName")
    val receiptLineName: String,

    @Json(name = "receiptLinePrice")
    val receiptLinePrice: Double?,

    @Json(name = "receiptLineQuantity")
    val receiptLineQuantity: Double,

    @Json(name = "receiptLineTotal")
    val receiptLineTotal: Double,

    @Json(name = "taxCode")
    val taxCode: String?,

    @Json(name = "taxPercent")
    val taxPercent: Double?,

    @Json(name = "taxID")
    val taxId: Int
)
