/*
 * Describes the cashier record sent on insert; Moshi generates its adapter, which maps each
 * property to the snake_case key named in its Json annotation.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Callers that omit role get CASHIER.
 */
@JsonClass(generateAdapter = true)
data class CashierInsertDto(
  @Json(name = "uuid") val uuid: String,
  @Json(name = "organisation_id") val organisationId: String?,
  @Json(name = "name") val name: String,
  @Json(name = "pin_hash") val pinHash: String,
  @Json(name = "is_active") val isActive: Boolean,
  @Json(name = "version") val version: Int,
  @Json(name = "last_modified") val lastModified: Long,
  @Json(name = "updated_by") val updatedBy: String?,
  @Json(name = "role") val role: String = "CASHIER",
)
