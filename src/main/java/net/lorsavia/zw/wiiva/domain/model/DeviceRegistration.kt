/*
 * Defines a device registration record and converts it into a transfer object. Nested address,
 * contacts and tax values go through their own toDto extensions, and the attributes map becomes a
 * JSON string.
 */
package net.lorsavia.zw.wiiva.domain.model

import net.lorsavia.zw.wiiva.data.remote.supabase.dto.DeviceRegistrationDTO
import net.lorsavia.zw.wiiva.domain.model.prinezo.Address
import net.lorsavia.zw.wiiva.domain.model.prinezo.Contacts
import net.lorsavia.zw.wiiva.domain.model.prinezo.Tax
import net.lorsavia.zw.wiiva.domain.model.prinezo.toDto
import app.certificates.JsonUtils

/**
 * Holds one device's registration. The branch, TIN, VAT number, contacts and attributes may be
 * null; every other field must be present.
 */
data class DeviceRegistration(
    val id: String,
    val deviceId: String,
    val orgId: String,
    val branchId: String?,
    val taxPayerName: String,
    val taxPayerTin: String?,
    val vatNumber: String?,
    val deviceSerialNo: String,
    val deviceBranchName: String,
    val deviceBranchAddress: Address,
    val deviceBranchContacts: Contacts?,
    val deviceOperatingMode: String,
    val taxPayerDayMaxHrs: Int,
    val applicableTaxes: List<Tax>,
    val certificateValidTill: String,
    val qrUrl: String,
    val taxpayerDayEndNotificationHrs: Int,
    val attributes: Map<String, Any>?,
    val registeredAt: String,
    val updatedAt: String
)

/**
 * Builds a new DTO field by field and leaves the registration unchanged. Most fields are copied
 * directly; only the nested types and the attributes are converted.
 */
fun DeviceRegistration.toDto(): DeviceRegistrationDTO {
    // Attributes are sent as a JSON string; a serialization failure yields null.
    val attrsJson: String? = attributes?.let { a ->
        try {
            JsonUtils.mapAdapter.value.toJson(a)
        } catch (e: Exception) {
            // A missing map also ends as null, so the DTO cannot tell absent attributes from
            // attributes that failed to serialize.
            null
        }
    }

    /**
     * An empty tax list becomes an empty list. Contacts stay null when absent. The address is
     * always converted because it is non-null.
     */
    return DeviceRegistrationDTO(
        id = id,
        deviceId = deviceId,
        orgId = orgId,
        branchId = branchId,
        taxPayerName = taxPayerName,
        taxPayerTin = taxPayerTin,
        vatNumber = vatNumber,
        deviceSerialNo = deviceSerialNo,
        deviceBranchName = deviceBranchName,
        deviceBranchAddress = deviceBranchAddress.toDto(),
        deviceBranchContacts = deviceBranchContacts?.toDto(),
        deviceOperatingMode = deviceOperatingMode,
        taxPayerDayMaxHrs = taxPayerDayMaxHrs,
        applicableTaxes = applicableTaxes.map { it.toDto() },
        certificateValidTill = certificateValidTill,
        qrUrl = qrUrl,
        taxpayerDayEndNotificationHrs = taxpayerDayEndNotificationHrs,
        attributes = attrsJson,
        registeredAt = registeredAt,
        updatedAt = updatedAt
    )
}
