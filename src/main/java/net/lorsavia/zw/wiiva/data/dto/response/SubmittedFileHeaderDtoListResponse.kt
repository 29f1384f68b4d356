/*
 * Holds one page of submitted file headers: a required total count and a rows list that may be
 * null.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmittedFileHeaderDtoListResponse(
    @Json(name = "total") val total: Int,
    @Json(name = "rows") val rows: List<SubmittedFileHeaderDto>?
)
