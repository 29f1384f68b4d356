/*
 * Pairs one invoice's receipt counter and global number with its validation errors, all of which
 * may be absent.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvoiceWithValidationErrorDto(
    @Json(name = "receiptCounter") val receiptCounter: Int?,
    @Json(name = "receiptGlobalNo") val receiptGlobalNo: Int?,
    @Json(name = "validationErrors") val validationErrors: List<ValidationErrorDto>?
)
