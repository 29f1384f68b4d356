/*
 * Carries the fields for inserting a device row under an organisation; the branch and assignment
 * fields are nullable, and additional_data defaults to null.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto.insert

import com.squareup.moshi.Json

data class CloudDeviceInsertDto(
    @Json(name = "org_id") val orgId: String,
    @Json(name = "serial") val serial: String,
    @Json(name = "branch_id") val branchId: String?,
    @Json(name = "assigned_by") val assignedBy: String?,
    @Json(name = "assigned_at") val assignedAt: String?,
    @Json(name = "additional_data") val additionalData: Map<String, Any?>? = null
)
