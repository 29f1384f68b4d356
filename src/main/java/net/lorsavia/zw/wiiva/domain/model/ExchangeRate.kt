package net.lorsavia.zw.wiiva.domain.model

import java.math.BigDecimal

/**
 * Domain model for exchange rates used to convert monetary amounts between currencies.
 *
 * The [rate] is stored as a [BigDecimal] to avoid floating-point precision loss in financial
 * calculations.
 *
 * @property uuid Unique identifier for this exchange rate record
 * @property organisationId Identifier of the organisation that owns this rate (if applicable)
 * @property fromCurrency Currency code for the source currency
 * @property toCurrency Currency code for the target currency
 * @property rate The exchange rate value (precise decimal)
 * @property effectiveFrom Timestamp indicating when this rate becomes valid
 * @property effectiveTo Timestamp indicating when this rate expires
 * @property rateType Type of rate (defaults to "CUSTOM")
 * @property label Human-readable label for this rate
 * @property isActive Whether this rate is currently active
 * @property notes Optional notes or comments about this rate
 * @property priority Priority for rate selection
 * @property createdAt Timestamp when this record was created
 * @property updatedAt Timestamp when this record was last updated
 * @property deletedAt Timestamp when this record was deleted
 * @property cursor Sync cursor value
 * @property version Version number of this record
 * @property lastModified Timestamp (milliseconds) of the last local modification
 */
data class ExchangeRate(
    val uuid: String,
    val organisationId: String? = null,
    val fromCurrency: String,
    val toCurrency: String,
    val rate: BigDecimal,
    val effectiveFrom: Long? = null,
    val effectiveTo: Long? = null,
    val rateType: String = "CUSTOM",
    val label: String? = null,
    val isActive: Boolean = true,
    val notes: String? = null,
    val priority: Int = 0,
    val createdAt: Long? = null,
    val updatedAt: Long? = null,
    val deletedAt: Long? = null,
    val cursor: Long? = null,
    // Sync-tracking fields.
    val version: Int = 1,
    val lastModified: Long = System.currentTimeMillis()
)
