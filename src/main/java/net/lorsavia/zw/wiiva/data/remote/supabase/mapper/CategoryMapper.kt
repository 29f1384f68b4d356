/*
 * Maps categories between the local entity and the Supabase DTO, converting createdAt and
 * deletedAt between epoch milliseconds and ISO-8601 strings. Both timestamps stay nullable
 * throughout, so a missing value is never replaced with the current time as in the other mappers.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.mapper

import app.db.entity.CategoryEntity
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.CategoryDto

/**
 * Convert CategoryEntity to Supabase DTO.
 */
fun CategoryEntity.toSupabaseDto(): CategoryDto {
    return CategoryDto(
        uuid = uuid,
        name = name,
        color = color,
        createdAt = createdAt?.let {
            java.time.Instant.ofEpochMilli(it).toString()
        },
        deletedAt = deletedAt?.let {
            java.time.Instant.ofEpochMilli(it).toString()
        },
        cursor = cursor,
        version = version,
        lastModified = lastModified,
        updatedBy = updatedBy
    )
}

/**
 * Convert CategoryDto to CategoryEntity.
 *
 * @param organisationId The organisation ID to set on the entity
 */
fun CategoryDto.toEntity(organisationId: String? = null): CategoryEntity {
    // organisationId comes only from the parameter, and with the default it is null. A timestamp
    // that fails to parse becomes null rather than the current time.
    return CategoryEntity(
        uuid = uuid,
        organisationId = organisationId,
        name = name,
        color = color,
        createdAt = createdAt?.let {
            try {
                java.time.Instant.parse(it).toEpochMilli()
            } catch (e: Exception) {
                null
            }
        },
        deletedAt = deletedAt?.let {
            try {
                java.time.Instant.parse(it).toEpochMilli()
            } catch (e: Exception) {
                null
            }
        },
        cursor = cursor,
        version = version,
        lastModified = lastModified,
        updatedBy = updatedBy
    )
}
