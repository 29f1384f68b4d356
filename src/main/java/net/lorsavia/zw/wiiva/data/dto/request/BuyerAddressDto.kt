/*
 * Holds a buyer's address as five optional strings, each mapped to the JSON key of the same name.
 */
package net.lorsavia.zw.wiiva.data.dto.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BuyerAddressDto(
    @Json(name = "province") val province: String?,
    @Json(name = "city") val city: String?,
    @Json(name = "street") val street: String?,
    @Json(name = "houseNo") val houseNo: String?,
    @Json(name = "district") val district: String?,
)
