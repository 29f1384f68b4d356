/*
 * Turns a selected registration row into the domain DeviceRegistration by copying scalar fields
 * and handing nested values to their own mappers.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto.select

import net.lorsavia.zw.wiiva.data.dto.mapper.toDomain
import net.lorsavia.zw.wiiva.domain.model.DeviceRegistration
import app.certificates.JsonUtils

/**
 * Null contacts stay null through the safe call. An empty tax list maps to an empty list.
 */
fun DeviceRegistrationSelectDto.toDomain(): DeviceRegistration {
    // The attributes string, null included, goes to JsonUtils.parseMap, which decides the
    // resulting map. Date strings pass through unchanged.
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
