/*
 * Holds a JSON reply with a required operationID, a receiptID read as a Long, a serverDate string
 * and a nested SignatureDataExDto, plus a nullable validationErrors list.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmitReceiptResponseDto(
    @Json(name = "operationID")
    val operationId: String,
    @Json(name = "receiptID")
    val receiptId: Long,
    @Json(name = "serverDate")
    val serverDate: String,
    @Json(name = "receiptServerSignature")
    val receiptServerSignature: SignatureDataExDto,
    @Json(name = "validationErrors")
    val validationErrors: List<ValidationErrorDto>?
)
