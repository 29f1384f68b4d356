package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Persisted organization pricing settings.
 *
 * One row per organization.
 */
@Entity(tableName = "organization_settings")
data class OrganizationSettingsEntity(
    @PrimaryKey
    val organisationId: String,
    val pricingStrategy: String,
    val primaryRateId: String?,
    val secondaryRateId: String?,
    val tieringEnabled: Boolean,
    val tieringRulesJson: String?,
    val dualCurrencyDisplay: Boolean,
    val preferredDisplayCurrency: String,
    val createdAt: Long,
    val updatedAt: Long,
)
