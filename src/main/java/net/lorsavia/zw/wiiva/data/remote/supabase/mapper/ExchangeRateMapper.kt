package net.lorsavia.zw.wiiva.data.remote.supabase.mapper

import app.db.entity.ExchangeRateEntity
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.ExchangeRateDto
import util.toDecimal

/**
 * The DTO carries no source, reference, active flag, notes or sync status. Every server row
 * therefore gets source "CUSTOM", isActive true, syncStatus 0 and null notes and sourceReference.
 */
fun ExchangeRateDto.toEntity(): ExchangeRateEntity = ExchangeRateEntity(
    uuid              = uuid,
    organisationId    = organisationId,
    deviceUuid        = deviceUuid,
    fromCurrency      = fromCurrency,
    toCurrency        = toCurrency,
    rate              = rate.toDecimal(),
    effectiveFrom     = effectiveFrom,
    effectiveTo       = effectiveTo,
    source            = "CUSTOM",
    sourceReference   = null,
    isActive          = true,
    notes             = null,
    syncStatus        = 0,
    createdAt         = createdAt,
    updatedAt         = updatedAt,
    deletedAt         = deletedAt,
    cursor            = cursor,
    version           = version,
    lastModified      = lastModified,
    updatedBy         = updatedBy
)

/**
 * source, sourceReference, isActive, notes and syncStatus are not sent. The rate leaves as a
 * Double, so decimal precision beyond what a Double holds is not kept.
 */
fun ExchangeRateEntity.toSupabaseDto(): ExchangeRateDto = ExchangeRateDto(
    uuid              = uuid,
    organisationId    = organisationId,
    deviceUuid        = deviceUuid,
    fromCurrency      = fromCurrency,
    toCurrency        = toCurrency,
    rate              = rate.toDouble(),
    effectiveFrom     = effectiveFrom,
    effectiveTo       = effectiveTo,
    createdAt         = createdAt,
    updatedAt         = updatedAt,
    deletedAt         = deletedAt,
    cursor            = cursor,
    version           = version,
    lastModified      = lastModified,
    updatedBy         = updatedBy
)
