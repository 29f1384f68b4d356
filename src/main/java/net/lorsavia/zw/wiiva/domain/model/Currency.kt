/*
 * Defines the domain currency and maps it to and from CurrencyEntity field by field, with the
 * writer supplied only on the way out.
 */
package net.lorsavia.zw.wiiva.domain.model

import app.db.entity.CurrencyEntity

/**
 * Defaults describe a new currency: active, not the default, version 1, and lastModified stamped
 * from the clock when the object is built.
 */
data class Currency(
    val uuid: String,
    val organisationId: String? = null,
    val currencyCode: String,
    val currencyName: String? = null,
    val symbol: String? = null,
    val isDefault: Boolean = false,
    val isActive: Boolean = true,
    val cursor: Long? = null,
    val version: Int = 1,
    val lastModified: Long = System.currentTimeMillis()
)

/**
 * lastModified comes from the row rather than the default, so reading keeps the stored timestamp;
 * the row's updatedBy has no domain field and is dropped.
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

/** The currency a stored row holds (toDomainModel), under the name the currency repository uses. */
fun CurrencyEntity.toDomain(): Currency = toDomainModel()

/**
 * Maps the domain model to its stored form, recording [updatedBy] as the writer.
 */
fun Currency.toEntity(updatedBy: String? = null): CurrencyEntity {
    // With no argument updatedBy is stored as null, so callers that need the writer recorded must
    // pass it every time.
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
