package net.lorsavia.zw.wiiva.data.remote.supabase.dto.select

import com.squareup.moshi.Json

/**
 * Cloud device row as selected from Supabase.
 */
data class CloudDeviceSelectDto(
    @Json(name = "id") val id: String,
    @Json(name = "org_id") val orgId: String,
    @Json(name = "serial") val serial: String,
    @Json(name = "branch_id") val branchId: String?,
    @Json(name = "assigned_at") val assignedAt: String,
    @Json(name = "assigned_by") val assignedBy: String?,
    @Json(name = "additional_data") val additionalData: Any? // object or JSON string
)
