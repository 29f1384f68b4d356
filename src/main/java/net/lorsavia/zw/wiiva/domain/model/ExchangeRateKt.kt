/*
 * Converts exchange rates in both directions between the stored entity and the domain model by
 * copying each field by name. The entity side also takes a device UUID and an updated-by value,
 * which the domain model does not hold, so a round trip through ExchangeRate does not keep them.
 */
package net.lorsavia.zw.wiiva.domain.model

import app.db.entity.ExchangeRateEntity

/**
 * Converts a persisted [ExchangeRateEntity] into the domain [ExchangeRate] model.
 */
fun ExchangeRateEntity.toDomainModel(): ExchangeRate {
    // Passing lastModified and version explicitly keeps the stored values, rather than falling
    // back to the domain defaults of the current time and 1.
    return ExchangeRate(
        uuid = this.uuid,
        organisationId = this.organisationId,
        fromCurrency = this.fromCurrency,
        toCurrency = this.toCurrency,
        rate = this.rate,
        effectiveFrom = this.effectiveFrom,
        effectiveTo = this.effectiveTo,
        rateType = this.rateType,
        label = this.label,
        isActive = this.isActive,
        notes = this.notes,
        priority = this.priority,
        createdAt = this.createdAt,
        updatedAt = this.updatedAt,
        deletedAt = this.deletedAt,
        cursor = this.cursor,
        version = this.version,
        lastModified = this.lastModified
    )
}

/**
 * Converts a domain [ExchangeRate] into an [ExchangeRateEntity] that can be persisted.
 *
 * [deviceUuid] and [updatedBy] are optional.
 */
fun ExchangeRate.toEntity(deviceUuid: String? = null, updatedBy: String? = null): ExchangeRateEntity {
    // deviceUuid and updatedBy come only from the arguments and are null unless the caller
    // supplies them.
    return ExchangeRateEntity(
        uuid = this.uuid,
        organisationId = this.organisationId,
        deviceUuid = deviceUuid,
        fromCurrency = this.fromCurrency,
        toCurrency = this.toCurrency,
        rate = this.rate,
        effectiveFrom = this.effectiveFrom,
        effectiveTo = this.effectiveTo,
        rateType = this.rateType,
        label = this.label,
        isActive = this.isActive,
        notes = this.notes,
        priority = this.priority,
        createdAt = this.createdAt,
        updatedAt = this.updatedAt,
        deletedAt = this.deletedAt,
        cursor = this.cursor,
        version = this.version,
        lastModified = this.lastModified,
        updatedBy = updatedBy
    )
}
