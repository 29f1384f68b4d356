/*
 * Maps customer credentials between the Supabase DTO and the local entity. Every field is copied
 * by name except two. The entity always gets id 0L, and createdAt and updatedAt are converted
 * between ISO-8601 strings and epoch milliseconds. claimedAt passes through unchanged.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.mapper

import app.db.entity.CredentialEntity
import java.time.Instant
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.CredentialDto

/**
 * Convert CredentialDto to CredentialEntity.
 * Missing or unparseable timestamps fall back to the current time.
 */
fun CredentialDto.toEntity(): CredentialEntity {
    // A null or unparseable createdAt or updatedAt becomes the current time. Mapping such a row
    // back with toSupabaseDto can therefore send a different timestamp than the server held.
    return CredentialEntity(
        id = 0L,
        uuid = uuid,
        customerUuid = customerUuid,
        credentialType = credentialType,
        credentialValue = credentialValue,
        status = status,
        claimedAt = claimedAt,
        claimedByUserId = claimedByUserId,
        organisationId = organisationId,
        deviceUUID = deviceUUID,
        cursor = cursor,
        version = version,
        lastModified = lastModified,
        updatedBy = updatedBy,
        createdAt = createdAt?.let { try { Instant.parse(it).toEpochMilli() } catch (_: Exception) { System.currentTimeMillis() } } ?: System.currentTimeMillis(),
        updatedAt = updatedAt?.let { try { Instant.parse(it).toEpochMilli() } catch (_: Exception) { System.currentTimeMillis() } } ?: System.currentTimeMillis()
    )
}

/**
 * Convert CredentialEntity to CredentialDto.
 */
fun CredentialEntity.toSupabaseDto(): CredentialDto {
    // The entity's id has no counterpart in the DTO and is left behind.
    return CredentialDto(
        uuid = uuid,
        customerUuid = customerUuid,
        credentialType = credentialType,
        credentialValue = credentialValue,
        status = status,
        claimedAt = claimedAt,
        claimedByUserId = claimedByUserId,
        organisationId = organisationId,
        deviceUUID = deviceUUID,
        cursor = cursor,
        version = version,
        lastModified = lastModified,
        updatedBy = updatedBy,
        createdAt = Instant.ofEpochMilli(createdAt).toString(),
        updatedAt = Instant.ofEpochMilli(updatedAt).toString()
    )
}
