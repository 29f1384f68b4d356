/*
 * Holds a buyer's optional phone number and email under JSON keys phoneNo and email.
 */
package net.lorsavia.zw.wiiva.data.dto.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BuyerContactsDto(
    @Json(name = "phoneNo") val phoneNo: String?,
    @Json(name = "email") val email: String?,
)
