/*
 * Holds a device assigned to an organisation, with typed readers over its free-form additionalData
 * map and a mapping to the insert payload.
 */
package net.lorsavia.zw.wiiva.domain.model

import net.lorsavia.zw.wiiva.data.remote.supabase.dto.insert.CloudDeviceInsertDto

data class CloudDevice(
    val id: String,
    val orgId: String,
    val serial: String,
    val branchId: String?,
    val assignedAt: String,
    val assignedBy: String?,
    val additionalData: Map<String, Any?>?
)

// Typed lookups in additionalData

fun CloudDevice.getAdditionalBoolean(key: String): Boolean? {
    /**
     * A missing map, missing key, null value or non-Boolean value all yield null.
     */
    return additionalData?.get(key)?.let {
        when (it) {
            is Boolean -> it
            else -> null
        }
    }
}

fun CloudDevice.getAdditionalInt(key: String): Int? {
    // Any Number is accepted and narrowed with toInt, so 2.9 reads as 2 and a Long beyond Int
    // range wraps instead of failing.
    return additionalData?.get(key)?.let {
        when (it) {
            is Number -> it.toInt()
            else -> null
        }
    }
}

fun CloudDevice.getAdditionalString(key: String): String? {
    return additionalData?.get(key)?.let {
        when (it) {
            is String -> it
            else -> null
        }
    }
}

/**
 * id is left out of the insert payload; every other field is copied as is.
 */
fun CloudDevice.toDto(): CloudDeviceInsertDto {
    return CloudDeviceInsertDto(
        orgId = this.orgId,
        serial = this.serial,
        branchId = this.branchId,
        assignedAt = this.assignedAt,
        assignedBy = this.assignedBy,
        additionalData = this.additionalData
    )
}
