/*
 * Describes one tax: an optional rate and end date, a required name and start date, and an integer
 * ID read from the taxID key.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxDto(
  @Json(name= "taxPercent")
  val taxPercent: Double?,
  @Json(name= "taxName")
  val taxName: String,
  @Json(name= "validFrom")
  val validFrom: String,
  @Json(name= "validTill")
  val validTill: String?,
  @Json(name = "taxID")
  val taxId: Int
)
