/*
 * Holds a nullable list of receipt DTOs and a nullable cursor string, both null when the JSON
 * omits them.
 */
package net.lorsavia.zw.wiiva.data.remote.integrations.salesintellect

import com.squareup.moshi.JsonClass
import net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect.SalesIntellectReceiptDto

@JsonClass(generateAdapter = true)
public data class ReceiptsResponse(
  public val receipts: List<SalesIntellectReceiptDto>? = null,
  public val cursor: String? = null,
)
