package app.printer

import app.cache.KeyValueMap
import app.cache.KeyValueTable
import app.memo.CacheKey
import app.memo.CacheOptions
import app.memo.CachedValue
import app.request.RequestKey
import app.sync.TaggedLock
import java.nio.charset.StandardCharsets

/**
 * Moved out of ReceiptPrinter unchanged: the Int/Byte constructor with getOrLoad and insertSorted
 * (kind 8: three parallel sorted lists; kind 18: a charset builder; other kinds: a two-tier cache
 * with its lock). This is library code that R8 merged into ReceiptPrinter; nothing in the program
 * builds this kind, so the class stays out of the build.
 */
class LoadCache {
    val kind: Int
    var state: Any? = null
    var owner: Any? = null
    var extra: Any? = null

    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        when (kind) {
            8 -> {
                // `owner`, `state` and `extra` are the name list and the two value lists used by
                // `insertSorted`.
                this.owner = ArrayList<Any?>()
                this.extra = ArrayList<Any?>()
                this.state = ArrayList<Any?>()
            }
            18 -> {
                this.state = StandardCharsets.ISO_8859_1
                this.owner = StringBuilder()
            }
            else -> {
                // Every other kind gets the two cache tiers and the lock that `getOrLoad` uses.
                this.owner = KeyValueMap(16)
                this.extra = KeyValueTable()
                this.state = TaggedLock(19)
            }
        }
    }

    suspend fun getOrLoad(key: RequestKey, options: CacheOptions, loader: suspend () -> Any?): Any? {
        val cacheKey = CacheKey(key)
        // Lookups and stores hold the lock, but the loader runs outside it. Two callers that miss
        // at once can both run the loader, and the later store wins.
        synchronized(state as TaggedLock) {
            // The map is checked before the table, so a non-null entry takes precedence over a
            // cached null for the same key.
            var cached = (owner as KeyValueMap).get(cacheKey) as CachedValue?
            if (cached == null) {
                cached = (extra as KeyValueTable).get(cacheKey) as CachedValue?
            }
            // A hit in the table holds a `CachedValue` whose value is null. Null results are
            // therefore remembered, and the loader is not run again for that key.
            if (cached != null) {
                return cached.value
            }
        }
        val result = loader()
        synchronized(state as TaggedLock) {
            // Null results go to the table and non-null results go to the map. Each key lands in
            // only one of them per load.
            if (result == null) {
                (extra as KeyValueTable).put(cacheKey, CachedValue(null))
            } else {
                (owner as KeyValueMap).put(cacheKey, CachedValue(result))
            }
        }
        return result
    }

    // Keeps the three lists ordered by the first value, then by the second.
    fun insertSorted(deviceName: String, vendorId: Double, productId: Double) {
        // `owner`, `state` and `extra` are parallel lists. Every insertion must touch all three at
        // the same index, or the rows drift apart.
        val productIds = this.extra as ArrayList<Double>
        val vendorIds = this.state as ArrayList<Double>
        val names = this.owner as ArrayList<String>
        var insertPos = 0
        while (insertPos < names.size) {
            val currentVendor = vendorIds[insertPos]
            val currentProduct = productIds[insertPos]
            // The comparison is strict, so a new row goes after any equal rows already present.
            // For example, with rows (1.0, 2.0) and (1.0, 5.0), inserting (1.0, 5.0) lands at
            // index 2.
            if (vendorId < currentVendor || (currentVendor == vendorId && productId < currentProduct)) {
                break
            }
            insertPos++
        }
        names.add(insertPos, deviceName)
        vendorIds.add(insertPos, vendorId)
        productIds.add(insertPos, productId)
    }
}
