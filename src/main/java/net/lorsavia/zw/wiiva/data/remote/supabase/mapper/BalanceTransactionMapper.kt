/*
 * Maps balance transactions between the Supabase DTO and the local entity. Only createdAt is
 * converted between ISO-8601 text and epoch milliseconds, since this pair has no updatedAt.
 * processedAt passes through unchanged in both directions.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.mapper

import app.db.entity.BalanceTransactionEntity
import java.time.Instant
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.BalanceTransactionDto
import util.toPriceDecimal

/**
 * amount goes through toPriceDecimal, the helper AccountMapper uses for currentBalance, so the
 * server's Double becomes the entity's money type here rather than being stored raw. A null or
 * malformed createdAt becomes the current time.
 */
fun BalanceTransactionDto.toEntity(): BalanceTransactionEntity {
    return BalanceTransactionEntity(
        uuid = uuid,
        transactionType = transactionType,
        balanceAccountUuid = balanceAccountUuid,
        amount = amount.toPriceDecimal(),
        currency = currency,
        referenceNumber = referenceNumber,
        receiptUuid = receiptUuid,
        description = description,
        processedAt = processedAt,
        organisationId = organisationId,
        deviceUUID = deviceUUID,
        cursor = cursor,
        version = version,
        lastModified = lastModified,
        updatedBy = updatedBy,
        createdAt = createdAt?.let { try { Instant.parse(it).toEpochMilli() } catch (_: Exception) { System.currentTimeMillis() } } ?: System.currentTimeMillis()
    )
}

/**
 * amount leaves as a Double and returns as a money amount (two decimals). Only createdAt is
 * reformatted to ISO-8601; processedAt is sent in the form the entity stores.
 */
fun BalanceTransactionEntity.toSupabaseDto(): BalanceTransactionDto {
    return BalanceTransactionDto(
        uuid = uuid,
        transactionType = transactionType,
        balanceAccountUuid = balanceAccountUuid,
        amount = amount.toDouble(),
        currency = currency,
        referenceNumber = referenceNumber,
        receiptUuid = receiptUuid,
        description = description,
        processedAt = processedAt,
        organisationId = organisationId,
        deviceUUID = deviceUUID,
        cursor = cursor,
        version = version,
        lastModified = lastModified,
        updatedBy = updatedBy,
        createdAt = Instant.ofEpochMilli(createdAt).toString()
    )
}
