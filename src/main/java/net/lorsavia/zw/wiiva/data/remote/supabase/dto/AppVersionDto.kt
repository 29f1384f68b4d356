/*
 * Holds one app version record from the remote service, mapping snake_case keys to properties;
 * only createdAt may be null.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi use AppVersionDtoJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class AppVersionDto(
    @Json(name = "id") val id: Int,
    @Json(name = "platform") val platform: String,
    @Json(name = "version_code") val versionCode: Int,
    @Json(name = "version_name") val versionName: String,
    @Json(name = "force_update") val forceUpdate: Boolean,
    @Json(name = "download_url") val downloadUrl: String,
    @Json(name = "created_at") val createdAt: String?
)
