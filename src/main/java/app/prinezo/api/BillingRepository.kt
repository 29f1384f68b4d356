package app.prinezo.api

import kotlinx.coroutines.flow.Flow

/**
 * The organisation's paid products, as granted by its active subscriptions on the backend.
 */
interface BillingRepository {
    /** The IDs of the products the organisation owns. */
    val products: Flow<Set<String>>

    suspend fun getOrgId(): String?

    /** Reloads the products from the organisation's active subscriptions. */
    suspend fun fetchSubscriptions()

    /** Shows the cached products at once and keeps them refreshed while a user is signed in. */
    fun initialize(): Boolean
}
