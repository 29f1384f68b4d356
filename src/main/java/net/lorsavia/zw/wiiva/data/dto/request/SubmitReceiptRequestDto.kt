/*
 * Request body wrapping one required receipt object under the key "receipt".
 */
package net.lorsavia.zw.wiiva.data.dto.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SubmitReceiptRequestDto(
    @Json(name = "receipt")
    val receipt: ReceiptDto,
)
