package app.prinezo.api

import kotlinx.coroutines.flow.StateFlow
import net.lorsavia.zw.wiiva.domain.model.Feature

/**
 * Which premium features the organisation may use.
 */
interface FeatureEntitlementRepository {
    /** True while the premium bundle is owned. */
    val bundleActive: StateFlow<Boolean>

    fun isFeatureUnlocked(feature: Feature): Boolean

    /** Whether [feature] is unlocked, updated as the owned products change. */
    fun observeFeatureAccess(feature: Feature): StateFlow<Boolean>
}
