/*
 * Holds the header of one submitted file as it appears in JSON. The annotation asks Moshi codegen
 * to generate this class's adapter. Nullable properties may be null or absent on input.
 * Non-nullable ones, such as deviceId or hasFooter, must be present and non-null, or parsing
 * fails.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmittedFileHeaderDto(
    @Json(name = "fileName")
    val fileName: String?,
    @Json(name = "fileUploadDate")
    val fileUploadDate: String?,
    @Json(name = "deviceId")
    val deviceId: Int,
    @Json(name = "dayNo")
    val dayNo: Int,
    @Json(name = "fiscalDayOpenedAt")
    val fiscalDayOpenedAt: String,
    @Json(name = "fileSequence")
    val fileSequence: Int,
    @Json(name = "fileProcessingDate")
    val fileProcessingDate: String?,
    @Json(name = "fileProcessingStatus")
    val fileProcessingStatus: String,
    @Json(name = "fileProcessingError")
    val fileProcessingError: String?,
    @Json(name = "hasFooter")
    val hasFooter: Boolean,
    @Json(name = "operationId")
    val operationId: String?,
    @Json(name = "ipAddress")
    val ipAddress: String?,
    @Json(name = "invoiceWithValidationErrors")
    val invoiceWithValidationErrors: List<InvoiceWithValidationErrorDto>?
)
