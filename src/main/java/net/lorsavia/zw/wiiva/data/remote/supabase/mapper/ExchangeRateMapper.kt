package net.lorsavia.zw.wiiva.data.remote.supabase.mapper

import app.db.entity.ExchangeRateEntity
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.ExchangeRateDto
import util.toDecimal

/**
 * The DTO carries no rate type, label, active flag, notes or priority. Every server row
 * therefore gets rateType "CUSTOM", isActive true, priority 0 and null notes and label.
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
    rateType          = "CUSTOM",
    label             = null,
    isActive          = true,
    notes             = null,
    priority          = 0,
    createdAt         = createdAt,
    updatedAt         = updatedAt,
    deletedAt         = deletedAt,
    cursor            = cursor,
    version           = version,
    lastModified      = lastModified,
    updatedBy         = updatedBy
)

/**
 * rateType, label, isActive, notes and priority are not sent. The rate leaves as a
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
