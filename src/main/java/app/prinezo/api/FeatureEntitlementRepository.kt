package app.prinezo.api

import kotlinx.coroutines.flow.StateFlow
import net.lorsavia.zw.wiiva.domain.model.Feature

/**
 * Which premium features this organisation has unlocked (app.repository.FeatureAccess).
 */
interface FeatureEntitlementRepository {
    fun isFeatureUnlocked(feature: Feature): Boolean

    /** Whether the premium bundle is owned, followed as it changes. */
    val bundleActive: StateFlow<Boolean>
}
