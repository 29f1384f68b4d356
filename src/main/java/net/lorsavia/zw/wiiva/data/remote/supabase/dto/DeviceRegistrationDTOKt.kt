@file:JvmName("DeviceRegistrationDTOKt")

package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import java.text.ParseException
import net.lorsavia.zw.wiiva.data.dto.mapper.toDomain
import net.lorsavia.zw.wiiva.domain.model.DeviceRegistration
import app.certificates.JsonUtils

/**
 * Java callers see ParseException as a checked exception and must catch it or declare it.
 */
@Throws(ParseException::class)
fun DeviceRegistrationDTO.toDomain(): DeviceRegistration {
    // Null contacts stay null through the safe call, while the address is always mapped. Taxes are
    // mapped one by one in their original order, so an empty list gives an empty list.
    return DeviceRegistration(
        id = id,
        deviceId = deviceId,
        orgId = orgId,
        branchId = branchId,
        taxPayerName = taxPayerName,
        taxPayerTin = taxPayerTin,
        vatNumber = vatNumber,
        deviceSerialNo = deviceSerialNo,
        deviceBranchName = deviceBranchName,
        deviceBranchAddress = deviceBranchAddress.toDomain(),
        deviceBranchContacts = deviceBranchContacts?.toDomain(),
        deviceOperatingMode = deviceOperatingMode,
        taxPayerDayMaxHrs = taxPayerDayMaxHrs,
        applicableTaxes = applicableTaxes.map { it.toDomain() },
        certificateValidTill = certificateValidTill,
        qrUrl = qrUrl,
        taxpayerDayEndNotificationHrs = taxpayerDayEndNotificationHrs,
        attributes = JsonUtils.parseMap(attributes),
        registeredAt = registeredAt,
        updatedAt = updatedAt
    )
}
