/*
 * Defines the Room row for an exchange rate from one currency to another, with an optional
 * validity window, versioned through Versioned.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.sync.Versioned
import java.math.BigDecimal

/**
 * The two-column index serves lookups by fromCurrency alone or by both currencies; no index is
 * unique, so one pair may hold several rates.
 */
@Entity(
    tableName = "exchange_rates",
    indices = [
        Index(value = ["organisationId"]),
        Index(value = ["fromCurrency", "toCurrency"]),
        Index(value = ["effectiveFrom"]),
        Index(value = ["deviceUuid"]),
        Index(value = ["updatedBy"])
    ]
)
/**
 * The uuid key is not generated, so callers must supply it.
 */
data class ExchangeRateEntity(
    @PrimaryKey
    val uuid: String,

    val organisationId: String?,

    val deviceUuid:String?,

    val fromCurrency: String,

    val toCurrency: String,

    val rate: BigDecimal,

    val effectiveFrom: Long?,

    val effectiveTo: Long?,

    val rateType: String,

    val label: String?,

    val isActive: Boolean,

    val notes: String?,

    val priority: Int,

    val createdAt: Long?,

    val updatedAt: Long?,

    val deletedAt: Long?,

    val cursor: Long?,

    override  val version: Int,

    override  val lastModified: Long,

    val updatedBy: String?


):Versioned
