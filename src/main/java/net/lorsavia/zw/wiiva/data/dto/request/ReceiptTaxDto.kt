package net.lorsavia.zw.wiiva.data.dto.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// Tax breakdown for the receipt
@JsonClass(generateAdapter = true)
data class ReceiptTaxDto(

    @Json(name = "taxCode")
    val taxCode: String?,

    @Json(name = "taxPercent")
    val taxPercent: Double?,

    @Json(name = "taxID")
    val taxId: Int,

    @Json(name = "taxAmount")
    val taxAmount: Double,

    @Json(name = "salesAmountWithTax")
    val salesAmountWithTax: Double
)
