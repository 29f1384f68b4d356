/*
 * Carries a taxpayer verification reply: five required values, including a nested AddressDto, plus
 * an optional VAT number and an optional ContactsDto. Property operationId maps to the JSON name
 * operationID.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyTaxpayerInformationResponseDto(
    @Json(name = "operationID")
    val operationId: String,
    @Json(name = "taxPayerName")
    val taxPayerName: String,
    @Json(name = "taxPayerTIN")
    val taxPayerTIN: String,
    @Json(name = "vatNumber")
    val vatNumber: String?,
    @Json(name = "deviceBranchName")
    val deviceBranchName: String,
    @Json(name = "deviceBranchAddress")
    val deviceBranchAddress: AddressDto,
    @Json(name = "deviceBranchContacts")
    val deviceBranchContacts: ContactsDto?
)
