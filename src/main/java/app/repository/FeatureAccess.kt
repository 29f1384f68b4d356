/*
 * Decides whether a feature is unlocked from the owned billing product ids: the pro subscription
 * unlocks every feature, the premium or pro id unlocks the premium bundle features, and any other
 * feature needs its own product id among the owned ones. isFeatureUnlocked reads the current
 * values once, while observeFeatureAccess combines the same three flows with the same rule.
 */
package app.repository

import app.prinezo.api.BillingRepository
import app.prinezo.api.FeatureEntitlementRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted
import net.lorsavia.zw.wiiva.domain.model.Feature

class FeatureAccess(
    internal val billing: BillingRepository
) : FeatureEntitlementRepository {
    private val scope = no.z_2.c(no.z_2.e())

    val ownedProductIds = qo.o0_2.m(
        billing.products,
        scope,
        qo.r0_2.a,
        vk.u_2.i
    )

    /** The premium bundle, which the pro subscription (every feature) holds too. */
    override val bundleActive = qo.o0_2.m(ownedProductIds.map { Feature.PREMIUM_SUBSCRIPTION_ID in it || Feature.PRO_SUBSCRIPTION_ID in it }, scope, qo.r0_2.a, false)
    /**
     * Only the pro id counts here, while bundleActive is true for either the premium or the pro
     * id.
     */
    val subscriptionActive = qo.o0_2.m(ownedProductIds.map { Feature.PRO_SUBSCRIPTION_ID in it }, scope, qo.r0_2.a, false)

    override fun isFeatureUnlocked(feature: Feature): Boolean {
        val products = ownedProductIds.i.value as Set<*>
        val hasSub = subscriptionActive.i.value as Boolean
        val hasBundle = bundleActive.i.value as Boolean
        return hasSub ||
                (hasBundle && (feature in Feature.PREMIUM_BUNDLE_FEATURES)) ||
                (feature.productId in products)
    }

    /**
     * Sharing starts eagerly in the class scope, and the snapshot check supplies the first value,
     * so that value does not wait on an emission from the combined flows.
     */
    override fun observeFeatureAccess(feature: Feature): StateFlow<Boolean> =
        combine(subscriptionActive, bundleActive, ownedProductIds) { hasSub, hasBundle, products ->
            hasSub || (hasBundle && (feature in Feature.PREMIUM_BUNDLE_FEATURES)) || (feature.productId in products)
        }.stateIn(scope, SharingStarted.Eagerly, isFeatureUnlocked(feature))

}
