/*
 * Holds the optional limit, creation-time bounds and cursor for a receipts query; every property
 * defaults to null.
 */
package net.lorsavia.zw.wiiva.data.remote.integrations.salesintellect

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ReceiptsRequest(
  public val limit: Int? = null,
  public val created_at_min: String? = null,
  public val created_at_max: String? = null,
  public val cursor: String? = null,
)
