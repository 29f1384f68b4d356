/*
 * Holds optional phone and email values; either may be absent or null in the JSON.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactsDto(
    @Json(name = "phoneNo") val phoneNo: String?,
    @Json(name = "email") val email: String?
)
