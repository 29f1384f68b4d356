/*
 * Holds the configuration response as Moshi reads it from JSON: taxpayer and VAT identity, device
 * serial and branch, operating mode, applicable taxes, certificate expiry, QR URL and the
 * day-length and day-end notification hour settings.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetConfigResponseDto(
    @param:Json(name = "operationID") val operationId: String,
    @param:Json(name = "taxPayerName") val taxPayerName: String,
    @param:Json(name = "taxPayerTIN") val taxPayerTin: String,
    @param:Json(name = "vatNumber") val vatNumber: String?,
    @param:Json(name = "deviceSerialNo") val deviceSerialNo: String,
    @param:Json(name = "deviceBranchName") val deviceBranchName: String,
    @param:Json(name = "deviceBranchAddress") val deviceBranchAddress: AddressDto,
    @param:Json(name = "deviceBranchContacts") val deviceBranchContacts: ContactsDto?,
    @param:Json(name = "deviceOperatingMode") val deviceOperatingMode: String,
    @param:Json(name = "taxPayerDayMaxHrs") val taxPayerDayMaxHrs: Int,
    @param:Json(name = "applicableTaxes") val applicableTaxes: List<TaxDto>,
    @param:Json(name = "certificateValidTill") val certificateValidTill: String,
    @param:Json(name = "qrUrl") val qrUrl: String,
    @param:Json(name = "taxpayerDayEndNotificationHrs") val taxpayerDayEndNotificationHrs: Int,
)
