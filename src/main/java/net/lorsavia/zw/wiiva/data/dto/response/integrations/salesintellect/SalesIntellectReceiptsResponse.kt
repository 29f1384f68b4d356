package net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect

import com.squareup.moshi.JsonClass

/**
 * Response holding a list of receipts and an optional cursor.
 */
@JsonClass(generateAdapter = true)
data class SalesIntellectReceiptsResponse(
        val receipts: List<SalesIntellectReceiptDto>,
        val cursor: String? = null
)
