/*
 * Keeps the set of product ids an organisation is entitled to, taken from active rows of the
 * subscriptions table and cached in shared preferences so the set is usable before the network
 * answers. initialize loads the cached list if it has not expired. It then starts a collector on
 * the auth session status that calls fetchSubscriptions each time the status is Authenticated.
 * fetchSubscriptions expands each unexpired subscription into product entries, publishes them, and
 * rewrites the cache when the list is non-empty. The org id comes from sessionSource first and
 * falls back to the id cached with the last successful fetch.
 */
package app.repository

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.prinezo.api.BillingRepository
import app.prinezo.api.PrinezoApi2
import app.dispatch4.SupabaseClient
import io.github.jan.supabase.postgrest.from
import java.time.Instant
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.select.SubscriptionSelectDto
import net.lorsavia.zw.wiiva.domain.model.Feature
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.status.SessionStatus
import kotlinx.coroutines.flow.map

class SupabaseBillingRepository(
    val context: Context,
    private val supabaseClient: SupabaseClient,
    private val moshi: Moshi,
    private val sessionSource: PrinezoApi2,
) : BillingRepository {

    /**
     * With a SupervisorJob a failing child does not cancel the scope, and the class never cancels
     * it, so the session collector runs as long as the repository lives.
     */
    private val scope = CoroutineScope(SupervisorJob())
    private val loadingState = MutableStateFlow(false)

    init {
        // The read-only view is created but not kept
        loadingState.asStateFlow()
    }

    private val productsState = MutableStateFlow<List<PurchaseInfo>>(emptyList())

    init {
        // The channel and its flow are created but not kept
        Channel<Any>(Channel.BUFFERED).receiveAsFlow()
    }

    /**
     * Products are reduced to a set of ids, so the same feature id coming from two tiers or rows
     * appears once.
     */
    override val products = productsState.asStateFlow().map { list -> list.map { it.productId }.toSet() }

    /**
     * Preferences are opened on first use, not during construction.
     */
    private val cachePrefs: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences("billing_cache", Context.MODE_PRIVATE)
    }

    /**
     * The cached org id is read only when sessionSource returns null.
     */
    override suspend fun getOrgId(): String? = sessionSource.loadLogs() ?: cachePrefs.value.getString("cached_org_id", null)

    override fun initialize(): Boolean {
        val prefs = cachePrefs.value
        val cachedAt = prefs.getLong("cached_at", 0L)
        // A cached_at of 0 means no cache was ever written, so the list starts empty.
        if (cachedAt == 0L) {
            productsState.value = emptyList()
        } else {
            val now = System.currentTimeMillis()
            val backendExpiresMs = prefs.getLong("cached_expires_at", 0L)
            // Without a stored expiry the cache stays valid for 7 days after it was written
            val expiresMs = if (backendExpiresMs <= 0L) {
                // Example: cachedAt = 1,000 ms gives an expiry of 1,000 + 604,800,000 =
                // 604,801,000 ms.
                cachedAt + (7L * 24 * 60 * 60 * 1000)
            } else {
                backendExpiresMs
            }
            if (now > expiresMs) {
                productsState.value = emptyList()
            } else {
                val json = prefs.getString("cached_products", null)
                if (json != null) {
                    val type = Types.newParameterizedType(List::class.java, String::class.java)
                    val adapter = moshi.adapter<List<String>>(type)
                    // If no list is stored or it decodes to null, productsState keeps its current
                    // value.
                    val productIds = adapter.fromJson(json)
                    if (productIds != null) {
                        // Cached entries carry the token "cached" and no order id, unlike server
                        // entries built by toProduct.
                        productsState.value = productIds.map { PurchaseInfo(purchaseToken = "cached", purchaseState = 1, productId = it, orderId = null, isAcknowledged = true) }
                    }
                }
            }
        }
        // Always returns true: the cached list is applied at once, and the list is fetched again
        // each time a user is signed in.
        loadingState.value = true
        scope.launch {
            // collect never returns on its own, and each Authenticated emission triggers a fresh
            // fetch.
            supabaseClient.auth.sessionStatus.collect { status ->
                // A failed refresh is only logged, so collection goes on.
                if (status is SessionStatus.Authenticated) {
                    try {
                        fetchSubscriptions()
                    } catch (e: Exception) {
                        Log.w("SupabaseBilling", "Failed to refresh subscriptions from server", e)
                    }
                }
            }
        }
        return true
    }

    override suspend fun fetchSubscriptions() {
        // Without an org id the method returns early, leaving both the state and the cache
        // untouched.
        val orgId = getOrgId() ?: run { Log.w("SupabaseBilling", "No org ID available, cannot fetch subscriptions"); return }

        // Only rows with a matching org_id and the status "active" are returned and decoded.
        val subscriptions = supabaseClient.from("subscriptions")
            .select { filter {
                    eq("org_id", orgId)
                    eq("status", "active")
                } }
            .decodeList<SubscriptionSelectDto>()

        val products = mutableListOf<PurchaseInfo>()
        for (sub in subscriptions) {
            val expires = sub.expiresAt
            if (expires != null) {
                // Instant.parse is tried first and ISO_DATE_TIME second; a value neither accepts
                // leaves exp null, and the row is treated as not expired.
                val exp = try { Instant.parse(expires) } catch (_: Exception) { try { DateTimeFormatter.ISO_DATE_TIME.parse(expires,
                    InstantTemporalQuery()
                ) as? Instant } catch (_: Exception) { null } }
                if (exp != null && exp.isBefore(Instant.now())) continue
            }
            // A tier other than these four adds nothing; for "custom" the row's own feature list
            // is used, and a null list adds nothing.
            when (sub.tier) {
                "premium" -> {
                    products.add(toProduct(sub, "premium_subscription"))
                    // The tier's own product id comes first, followed by one entry per bundled
                    // feature, all sharing this row's id.
                    Feature.PREMIUM_BUNDLE_FEATURES.forEach { products.add(toProduct(sub, it.productId)) }
                }
                "pro" -> {
                    products.add(toProduct(sub, "pro_subscription"))
                    Feature.PRO_BUNDLE_FEATURES.forEach { products.add(toProduct(sub, it.productId)) }
                }
                "integration" -> {
                    products.add(toProduct(sub, "integration_subscription"))
                    Feature.INTEGRATION_BUNDLE_FEATURES.forEach { products.add(toProduct(sub, it.productId)) }
                }
                "custom" -> {
                    sub.features?.forEach { products.add(toProduct(sub, it)) }
                }
            }
        }
        // An empty result replaces the state only when it is already empty, so a fetch that finds
        // nothing keeps the entitlements loaded earlier, including cached ones.
        if (products.isNotEmpty() || productsState.value.isEmpty()) {
            productsState.value = products
        }
        // The cache is rewritten only for a non-empty result, so an empty fetch leaves the old
        // cache and its expiry in place.
        if (products.isNotEmpty()) {
            val rawExpires = subscriptions.filter { it.expiresAt != null }.mapNotNull { sub ->
                val expires = sub.expiresAt!!
                val exp = try { Instant.parse(expires) } catch (_: Exception) { try { DateTimeFormatter.ISO_DATE_TIME.parse(expires,
                    InstantTemporalQuery()
                ) as? Instant } catch (_: Exception) { null } }
                // Expiries are parsed again, and any already past are dropped; for expiries 10 and
                // 30 days ahead, the 10-day one is kept as the minimum.
                exp?.takeIf { !it.isBefore(Instant.now()) }?.toEpochMilli()
            }
            // The earliest parseable expiry of the rows still running (a row past its expiry gave
            // no products above); if there is none, 0 is stored and initialize falls back to 7 days.
            val expiresMillis = rawExpires.minOrNull()
            val type = Types.newParameterizedType(List::class.java, String::class.java)
            val adapter = moshi.adapter<List<String>>(type)
            // apply writes in the background, so a read straight after may still see the old
            // values.
            cachePrefs.value.edit()
                .putString("cached_products", adapter.toJson(products.map { it.productId }.distinct()))
                .putLong("cached_at", System.currentTimeMillis())
                .putString("cached_org_id", orgId)
                .putLong("cached_expires_at", expiresMillis ?: 0L)
                .apply()
        }
    }

    companion object {
        @JvmStatic
        fun toProduct(sub: SubscriptionSelectDto, productId: String) = PurchaseInfo(purchaseToken = "supabase_${sub.id}", purchaseState = 1, productId = productId, orderId = sub.id, isAcknowledged = true)
    }
}
