/*
 * Holds one validation error as two required strings, a code and a color, which Moshi reads from
 * and writes to JSON.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidationErrorDto(
    @Json(name = "validationErrorCode")
    val validationErrorCode: String,
    @Json(name = "validationErrorColor")
    val validationErrorColor: String
)
