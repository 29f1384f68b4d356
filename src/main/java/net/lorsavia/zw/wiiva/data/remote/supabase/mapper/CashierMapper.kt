/*
 * Maps cashiers between the local entity and two Supabase shapes: a response DTO read from the
 * server and a smaller insert DTO written to it. The insert DTO carries no id, cursor or
 * timestamps.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.mapper

import app.db.entity.CashierEntity
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.CashierInsertDto
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.CashierResponseDto

/**
 * Convert CashierResponseDto to CashierEntity.
 */
fun CashierResponseDto.toEntity(): CashierEntity {
    // id is always 0L, whatever id the server returned, so the server id is not kept on the
    // entity.
    return CashierEntity(
        id = 0L,
        uuid = uuid,
        organisationId = organisationId,
        name = name,
        pinHash = pinHash,
        isActive = isActive,
        role = role,
        createdAt = createdAt?.let {
            try {
                java.time.Instant.parse(it).toEpochMilli()
            } catch (e: Exception) {
                System.currentTimeMillis()
            }
        } ?: System.currentTimeMillis(),
        updatedAt = updatedAt?.let {
            try {
                java.time.Instant.parse(it).toEpochMilli()
            } catch (e: Exception) {
                System.currentTimeMillis()
            }
        } ?: System.currentTimeMillis(),
        cursor = cursor,
        version = version,
        lastModified = lastModified,
        updatedBy = updatedBy
    )
}

/**
 * Convert CashierEntity to Supabase insert DTO.
 */
fun CashierEntity.toSupabaseInsertDto(): CashierInsertDto {
    return CashierInsertDto(
        uuid = uuid,
        organisationId = organisationId,
        name = name,
        pinHash = pinHash,
        isActive = isActive,
        version = version,
        lastModified = lastModified,
        updatedBy = updatedBy,
        role = role
    )
}

/**
 * Convert CashierInsertDto to CashierResponseDto.
 */
fun CashierInsertDto.toResponseDto(): CashierResponseDto {
    // Fields the insert shape lacks become null. Passing the result to toEntity then gives id 0L,
    // a null cursor, and createdAt and updatedAt equal to the time of that call, while uuid, name,
    // pinHash, role and version carry over.
    return CashierResponseDto(
        id = null,
        uuid = uuid,
        organisationId = organisationId,
        name = name,
        pinHash = pinHash,
        isActive = isActive,
        cursor = null,
        version = version,
        lastModified = lastModified,
        updatedBy = updatedBy,
        createdAt = null,
        updatedAt = null,
        role = role
    )
}
