/*
 * Holds an org_id, a serial and a string map for JSON, where additional_data defaults to an empty
 * map.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceInsertDto(
    @Json(name = "org_id") val orgId: String,
    @Json(name = "serial") val serial: String,
    @Json(name = "additional_data") val additionalData: Map<String, String> = emptyMap(),
)
