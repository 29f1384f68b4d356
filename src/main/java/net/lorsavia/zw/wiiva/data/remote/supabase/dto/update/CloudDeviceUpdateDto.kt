package net.lorsavia.zw.wiiva.data.remote.supabase.dto.update

import com.squareup.moshi.Json

/**
 * Update DTO for cloud device rows.
 *
 * @property branchId          New branch assignment, or null to leave unchanged.
 * @property additionalData    Replacement for the additional_data blob, or null to leave unchanged.
 */
data class CloudDeviceUpdateDto(

    @Json(name = "branch_id")
    val branchId: String? = null,

    @Json(name = "additional_data")
    val additionalData: Map<String, Any?>? = null,
)
