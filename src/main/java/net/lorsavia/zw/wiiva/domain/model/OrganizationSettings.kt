/*
 * Holds an organisation's pricing and display-currency settings; every field except organisationId
 * has a default, and both timestamps default to epoch milliseconds at construction.
 */
package net.lorsavia.zw.wiiva.domain.model

data class OrganizationSettings(
    val organisationId: String,
    val pricingStrategy: String = "SIMPLE",
    val primaryRateId: String? = null,
    val secondaryRateId: String? = null,
    val tieringEnabled: Boolean = false,
    val tieringRulesJson: String? = null,
    val dualCurrencyDisplay: Boolean = false,
    val preferredDisplayCurrency: String = "USD",
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis()
)
