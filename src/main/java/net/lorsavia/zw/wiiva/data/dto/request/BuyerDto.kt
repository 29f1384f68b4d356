/*
 * Describes a buyer by register and trade names, vatNumber, buyerTin and nested contact and
 * address objects, all optional; the JSON key buyerTIN maps to buyerTin.
 */
package net.lorsavia.zw.wiiva.data.dto.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BuyerDto(
    @Json(name = "buyerRegisterName") val buyerRegisterName: String?,
    @Json(name = "buyerTradeName") val buyerTradeName: String?,
    @Json(name = "vatNumber") val vatNumber: String?,
    @Json(name = "buyerTIN") val buyerTin: String?,
    @Json(name = "buyerContacts") val buyerContacts: BuyerContactsDto?,
    @Json(name = "buyerAddress") val buyerAddress: BuyerAddressDto?,
)
