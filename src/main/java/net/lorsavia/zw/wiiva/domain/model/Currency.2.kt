package net.lorsavia.zw.wiiva.domain.model

import app.db.entity.CurrencyEntity

/**
 * The entity's updatedBy is not carried over, so mapping back through toEntity() stores null
 * unless the writer is passed again.
 */
fun CurrencyEntity.toDomainModel(): Currency {
    return Currency(
        uuid = uuid,
        organisationId = organisationId,
        currencyCode = currencyCode,
        currencyName = currencyName,
        symbol = symbol,
        isDefault = isDefault,
        isActive = isActive,
        cursor = cursor,
        version = version,
        lastModified = lastModified,
    )
}

/**
 * Maps the domain model to its stored form, recording [updatedBy] as the writer.
 */
fun Currency.toEntity(updatedBy: String? = null): CurrencyEntity {
    return CurrencyEntity(
        uuid = uuid,
        organisationId = organisationId,
        currencyCode = currencyCode,
        currencyName = currencyName,
        symbol = symbol,
        isDefault = isDefault,
        isActive = isActive,
        cursor = cursor,
        version = version,
        lastModified = lastModified,
        updatedBy = updatedBy,
    )
}
