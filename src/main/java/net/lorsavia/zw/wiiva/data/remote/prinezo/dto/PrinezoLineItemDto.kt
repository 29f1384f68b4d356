/*
 * Holds one line item's description, quantity, unit price, tax rate, tax amount and total. No
 * field has a default, so JSON must supply all six.
 */
package net.lorsavia.zw.wiiva.data.remote.prinezo.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrinezoLineItemDto(
    @Json(name = "description") val description: String,
    @Json(name = "quantity")    val quantity: Double,
    @Json(name = "unitPrice")   val unitPrice: Double,
    @Json(name = "taxRate")     val taxRate: Double,
    @Json(name = "taxAmount")   val taxAmount: Double,
    @Json(name = "totalAmount") val totalAmount: Double,
)
