/*
 * Holds an address read from JSON. Every part is nullable, so a missing or null key leaves that
 * part null instead of failing.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressDto(
    @Json(name = "province") val province: String?,
    @Json(name = "city") val city: String?,
    @Json(name = "street") val street: String?,
    @Json(name = "houseNo") val houseNo: String?
)
