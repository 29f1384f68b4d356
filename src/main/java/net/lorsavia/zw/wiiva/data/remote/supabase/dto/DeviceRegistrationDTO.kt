package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import com.squareup.moshi.Json
import net.lorsavia.zw.wiiva.data.dto.response.AddressDto
import net.lorsavia.zw.wiiva.data.dto.response.ContactsDto
import net.lorsavia.zw.wiiva.data.dto.response.TaxDto

/**
 * Address and contacts arrive as nested objects and applicable taxes as an array of objects, all
 * decoded into the response DTO types. The two hour counts are plain Ints, with no range check
 * here.
 */
data class DeviceRegistrationDTO(
    @Json(name = "id") val id: String,
    @Json(name = "device_id") val deviceId: String,
    @Json(name = "org_id") val orgId: String,
    @Json(name = "branch_id") val branchId: String?,
    @Json(name = "tax_payer_name") val taxPayerName: String,
    @Json(name = "tax_payer_tin") val taxPayerTin: String?,
    @Json(name = "vat_number") val vatNumber: String?,
    @Json(name = "device_serial_no") val deviceSerialNo: String,
    @Json(name = "device_branch_name") val deviceBranchName: String,
    @Json(name = "device_branch_address") val deviceBranchAddress: AddressDto,
    @Json(name = "device_branch_contacts") val deviceBranchContacts: ContactsDto?,
    @Json(name = "applicable_taxes") val applicableTaxes: List<TaxDto>,
    @Json(name = "device_operating_mode") val deviceOperatingMode: String,
    @Json(name = "tax_payer_day_max_hrs") val taxPayerDayMaxHrs: Int,
    @Json(name = "certificate_valid_till") val certificateValidTill: String,
    @Json(name = "qr_url") val qrUrl: String,
    @Json(name = "taxpayer_day_end_notification_hrs") val taxpayerDayEndNotificationHrs: Int,
    @Json(name = "attributes") val attributes: String?,
    @Json(name = "registered_at") val registeredAt: String,
    @Json(name = "updated_at") val updatedAt: String,
)
