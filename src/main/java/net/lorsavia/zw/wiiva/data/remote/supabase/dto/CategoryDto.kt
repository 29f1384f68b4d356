/*
 * Describes a category record read from and written to JSON, exposing its identity, version and
 * last-modified time through IdentifiedVersioned.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import app.sync.IdentifiedVersioned
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key "id" maps to uuid. The default for lastModified is the clock reading at the moment
 * each object is built, so it differs between instances.
 */
@JsonClass(generateAdapter = true)
data class CategoryDto(
    @Json(name = "id")           override val uuid:         String,
    @Json(name = "name")                  val name:         String,
    @Json(name = "color")                 val color:        String  = "GREY",
    @Json(name = "created_at")            val createdAt:    String? = null,
    @Json(name = "deleted_at")            val deletedAt:    String? = null,
    @Json(name = "cursor")                val cursor:       Long?   = null,
    @Json(name = "version")      override val version:      Int    = 1,
    @Json(name = "last_modified") override val lastModified: Long  = System.currentTimeMillis(),
    @Json(name = "updated_by")            val updatedBy:    String? = null,
) : IdentifiedVersioned
