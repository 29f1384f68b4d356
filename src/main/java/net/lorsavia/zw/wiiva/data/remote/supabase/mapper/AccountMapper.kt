package net.lorsavia.zw.wiiva.data.remote.supabase.mapper

import app.db.entity.AccountEntity
import java.time.Instant
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.AccountDto
import util.toPriceDecimal

/**
 * Convert AccountDto from Supabase to AccountEntity.
 * Missing or unparseable timestamps fall back to the current time.
 */
fun AccountDto.toEntity(): AccountEntity {
    // currentBalance arrives as a Double and is taken as a money amount (two decimals), as the
    // item mapper takes prices. A missing or malformed createdAt or updatedAt becomes the time of
    // mapping, so two pulls of such a row give different values.
    return AccountEntity(
        uuid = uuid,
        accountType = accountType,
        entityType = entityType,
        entityUuid = entityUuid,
        currency = currency,
        currentBalance = currentBalance.toPriceDecimal(),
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
 * Convert AccountEntity to AccountDto for Supabase.
 */
fun AccountEntity.toSupabaseDto(): AccountDto {
    return AccountDto(
        uuid = uuid,
        accountType = accountType,
        entityType = entityType,
        entityUuid = entityUuid,
        currency = currency,
        currentBalance = currentBalance.toDouble(),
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
