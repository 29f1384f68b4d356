/*
 * Holds a buyer's name, tax ID and address. Each field may be absent from JSON and then defaults
 * to null.
 */
package net.lorsavia.zw.wiiva.data.remote.prinezo.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrinezoBuyerDto(
    @Json(name = "name")    val name: String? = null,
    @Json(name = "taxId")   val taxId: String? = null,
    @Json(name = "address") val address: String? = null,
)
