package app.repository

import app.prinezo.api.BillingRepository
import app.prinezo.api.FeatureEntitlementRepository
import kotlinx.coroutines.flow.StateFlow
import net.lorsavia.zw.wiiva.domain.model.Feature

class FeatureAccess(
    private val billing: BillingRepository
) : FeatureEntitlementRepository {
    private val scope = no.z_2.c(no.z_2.e())

    private val ownedProductIds = qo.o0_2.m(
        (billing as SupabaseBillingRepository).productsFlowHolder,
        scope,
        qo.r0_2.a,
        vk.u_2.i
    )

    private val bundleUnlocked = qo.o0_2.m(MappedFlow(ownedProductIds, 0), scope, qo.r0_2.a, false)
    private val subscriptionActive = qo.o0_2.m(MappedFlow(ownedProductIds, 1), scope, qo.r0_2.a, false)

    @Suppress("UNCHECKED_CAST")
    override val bundleActive: StateFlow<Boolean>
        get() = bundleUnlocked as StateFlow<Boolean>

    /**
     * Unlocked by an active subscription, by an owned bundle when the feature is in the bundle
     * set, or by owning the feature's product ID.
     */
    override fun isFeatureUnlocked(feature: Feature): Boolean {
        val products = ownedProductIds.i.value as Set<*>
        val hasSub = subscriptionActive.i.value as Boolean
        val hasBundle = bundleUnlocked.i.value as Boolean
        return hasSub ||
                (hasBundle && (feature in Feature.PREMIUM_BUNDLE_FEATURES)) ||
                (feature.productId in products)
    }

}
