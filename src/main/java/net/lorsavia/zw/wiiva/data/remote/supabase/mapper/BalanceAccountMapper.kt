/*
 * Maps balance-account rows between the Supabase DTO and the local entity. Every field is copied
 * by name except createdAt and updatedAt, which are converted between ISO-8601 strings and epoch
 * milliseconds.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.mapper

import app.db.entity.BalanceAccountEntity
import java.time.Instant
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.BalanceAccountDto

/**
 * A null or unparseable createdAt or updatedAt becomes the current time, so such a row looks as if
 * it were just created. Any sub-millisecond digits in the string are dropped by toEpochMilli.
 */
fun BalanceAccountDto.toEntity(): BalanceAccountEntity {
    return BalanceAccountEntity(
        uuid = uuid,
        customerUuid = customerUuid,
        currency = currency,
        status = status,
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

fun BalanceAccountEntity.toSupabaseDto(): BalanceAccountDto {
    return BalanceAccountDto(
        uuid = uuid,
        customerUuid = customerUuid,
        currency = currency,
        status = status,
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
