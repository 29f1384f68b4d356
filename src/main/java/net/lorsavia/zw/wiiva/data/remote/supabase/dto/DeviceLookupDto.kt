/*
 * Carries one required id string, mapped to the JSON key id.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceLookupDto(
    @Json(name = "id") val id: String,
)
