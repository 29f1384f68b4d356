/*
 * Turns a selected cloud device row into the domain model and normalises additionalData into a
 * map.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto.select

import net.lorsavia.zw.wiiva.domain.model.CloudDevice
import app.certificates.JsonUtils.parseMap

fun CloudDeviceSelectDto.toDomain(): CloudDevice {
    // Strings are parsed, maps pass through, and any other value, null included, becomes null.
    val dataMap = when (val raw = additionalData) {
        is String -> parseMap(raw)
        is Map<*, *> -> raw as? Map<String, Any?>
        else -> null
    }
    return CloudDevice(
        id = id,
        orgId = orgId,
        serial = serial,
        branchId = branchId,
        assignedAt = assignedAt,
        assignedBy = assignedBy,
        additionalData = dataMap
    )
}
