package app.prinezo.api

import net.lorsavia.zw.wiiva.domain.model.Feature

/**
 * Which premium features this organisation has unlocked (app.repository.FeatureAccess).
 */
interface FeatureEntitlementRepository {
    fun isFeatureUnlocked(feature: Feature): Boolean
}
