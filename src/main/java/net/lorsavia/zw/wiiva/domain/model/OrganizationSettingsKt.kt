/*
 * Converts between the stored settings entity and the domain model, copying each of the ten fields
 * by name without validation or change, so a round trip keeps every value.
 */
@file:JvmName("OrganizationSettingsKt")

package net.lorsavia.zw.wiiva.domain.model

import app.db.entity.OrganizationSettingsEntity

/**
 * Timestamps are taken from the stored row, so the domain defaults of the current time never apply
 * here.
 */
fun OrganizationSettingsEntity.toDomainModel(): OrganizationSettings {
    return OrganizationSettings(
        organisationId = organisationId,
        pricingStrategy = pricingStrategy,
        primaryRateId = primaryRateId,
        secondaryRateId = secondaryRateId,
        tieringEnabled = tieringEnabled,
        tieringRulesJson = tieringRulesJson,
        dualCurrencyDisplay = dualCurrencyDisplay,
        preferredDisplayCurrency = preferredDisplayCurrency,
        createdAt = createdAt,
        updatedAt = updatedAt
    )
}

/**
 * updatedAt is copied as is; this mapper does not refresh it before saving.
 */
fun OrganizationSettings.toEntity(): OrganizationSettingsEntity {
    return OrganizationSettingsEntity(
        organisationId = organisationId,
        pricingStrategy = pricingStrategy,
        primaryRateId = primaryRateId,
        secondaryRateId = secondaryRateId,
        tieringEnabled = tieringEnabled,
        tieringRulesJson = tieringRulesJson,
        dualCurrencyDisplay = dualCurrencyDisplay,
        preferredDisplayCurrency = preferredDisplayCurrency,
        createdAt = createdAt,
        updatedAt = updatedAt
    )
}
