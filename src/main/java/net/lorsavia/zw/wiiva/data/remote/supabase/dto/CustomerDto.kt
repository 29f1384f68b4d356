package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import app.sync.IdentifiedVersioned
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Supabase wire representation of a customer.
 */
@JsonClass(generateAdapter = true)
data class CustomerDto(
    @Json(name = "uuid")                          override val uuid: String,
    @Json(name = "name")                          val name: String,
    @Json(name = "phone")                         val phone: String?,
    @Json(name = "email")                         val email: String?,
    @Json(name = "tax_number")                    val taxNumber: String?,
    @Json(name = "address")                       val address: String?,
    @Json(name = "notes")                         val notes: String?,
    @Json(name = "organisation_id")               val organisationId: String?,
    @Json(name = "device_uuid")                   val deviceUUID: String?,
    @Json(name = "cursor")                        val cursor: Long?,
    @Json(name = "version")                       override val version: Int,
    @Json(name = "last_modified")                 override val lastModified: Long,
    @Json(name = "updated_by")                    val updatedBy: String?,
    @Json(name = "created_at")                    val createdAt: String? = null,
    @Json(name = "updated_at")                    val updatedAt: String? = null
) : IdentifiedVersioned
