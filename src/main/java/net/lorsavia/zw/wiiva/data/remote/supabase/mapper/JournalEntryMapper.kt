/*
 * Converts journal entries between the local entity and the Supabase DTO. Amounts are decimals
 * locally and Doubles in the DTO, and createdAt is epoch milliseconds locally and ISO-8601 instant
 * text in the DTO.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.mapper

import app.db.entity.JournalEntryEntity
import java.time.Instant
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.JournalEntryDto
import util.toDecimal

/**
 * A missing or unparsable createdAt falls back to the current time, so one bad timestamp does not
 * fail the row, but the entry then appears newly created.
 */
fun JournalEntryDto.toEntity(): JournalEntryEntity = JournalEntryEntity(
    uuid                   = uuid,
    balanceTransactionUuid = balanceTransactionUuid,
    accountUuid            = accountUuid,
    debitAmount            = debitAmount.toDecimal(),
    creditAmount           = creditAmount.toDecimal(),
    currency               = currency,
    organisationId         = organisationId,
    deviceUUID             = deviceUUID,
    cursor                 = cursor,
    version                = version,
    lastModified           = lastModified,
    updatedBy              = updatedBy,
    createdAt              = createdAt?.let {
        try {
            // This parses the UTC "Z" form that toSupabaseDto writes.
            Instant.parse(it).toEpochMilli()
        } catch (e: Exception) {
            System.currentTimeMillis()
        }
    } ?: System.currentTimeMillis()
)

/**
 * Instant.toString writes the same format that toEntity parses, so createdAt survives a round
 * trip.
 */
fun JournalEntryEntity.toSupabaseDto(): JournalEntryDto = JournalEntryDto(
    uuid                   = uuid,
    balanceTransactionUuid = balanceTransactionUuid,
    accountUuid            = accountUuid,
    debitAmount            = debitAmount.toDouble(),
    creditAmount           = creditAmount.toDouble(),
    currency               = currency,
    organisationId         = organisationId,
    deviceUUID             = deviceUUID,
    cursor                 = cursor,
    version                = version,
    lastModified           = lastModified,
    updatedBy              = updatedBy,
    createdAt              = Instant.ofEpochMilli(createdAt).toString()
)
