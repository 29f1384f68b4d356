/*
 * Moves item records between a local receipt store and the Supabase "items" table through the
 * PageStore operations. Pulls fetch pages of up to 100 rows for the organisation id from
 * sessionProvider, ordered by cursor, and pushes upsert by uuid and return the row the server
 * stored. Remote calls report errors as Result values, while local writes log and rethrow. Every
 * cast assumes the record passed in is an ItemDto.
 */
package app.sync

import android.util.Log
import app.orders.store.ReceiptRemoteSource
import app.prinezo.api.PrinezoApi2
import com.squareup.moshi.Moshi
import app.dispatch4.SupabaseClient
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Order
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.ItemDto
import net.lorsavia.zw.wiiva.data.remote.supabase.mapper.toEntity

/**
 * Repository for Item synchronization
 */
class ItemSyncRepository(
    private val supabase: SupabaseClient,
    private val localDataSource: ReceiptRemoteSource,
    private val sessionProvider: PrinezoApi2,
    private val moshi: Moshi
) : BaseRepository(), PageStore {

    /**
     * The cast sits outside upsertToLocal's try, so a record of another type throws
     * ClassCastException before anything is logged or written.
     */
    override suspend fun loadPages(item: ReceiptRecord) = upsertToLocal(item as ItemDto)

    override suspend fun savePages(item: ReceiptRecord): Result<Any> = upsertToRemote(item as ItemDto)

    /**
     * Saves a copy of the stored receipt with the server's version and lastModified; if no receipt
     * matches pageId, nothing is written but success is still logged.
     */
    override suspend fun fetchPageRange(pageId: String, version: Int, lastModified: Long) {
        try {
            Log.d("ItemSyncRepository", "Marking item as synced: $pageId, version: $version")
            localDataSource.findReceipt(pageId)?.let { item ->
                localDataSource.syncReceipt(item.copy(version = version, lastModified = lastModified))
            }
            Log.d("ItemSyncRepository", "Successfully marked item as synced: $pageId")
        } catch (e: Exception) {
            Log.e("ItemSyncRepository", "Error marking item as synced: $pageId", e)
            throw e
        }
    }

    /**
     * Returns one page plus the cursor to resume from: rows with cursors 5, 9 and 12 give
     * newCursor 12, and an empty page gives null.
     */
    override suspend fun deletePage(lastTimestamp: Long?): Result<PullResult> = try {
        val organisationId = sessionProvider.loadLogs()
        if (organisationId == null) {
            Log.w("ItemSyncRepository", "No organisation ID set, cannot pull items")
            Result.failure(IllegalStateException("Organisation ID not set"))
        } else {
            Log.d("ItemSyncRepository", "Pulling items since cursor: $lastTimestamp")

            val items = supabase.from("items")
                .select {
                    filter {
                        eq("organisation_id", organisationId)
                        // A null lastTimestamp drops the cursor filter, so the pull starts from
                        // the organisation's first row.
                        if (lastTimestamp != null) {
                            gt("cursor", lastTimestamp)
                        }
                    }
                    order("cursor", Order.ASCENDING)
                    limit(100)
                }
                .decodeList<ItemDto>()

            // A row with a null cursor counts as 0 here, so it never moves the cursor forward.
            val newCursor = items.map { it.cursor ?: 0L }.maxOrNull()
            // A full page of exactly 100 rows sets hasMore, so the caller may make one more
            // request that comes back empty.
            val hasMore = items.size >= 100

            Log.d("ItemSyncRepository", "Pulled ${items.size} items, new cursor: $newCursor, hasMore: $hasMore")
            Result.success(PullResult(items, newCursor, hasMore))
        }
    } catch (e: Exception) {
        Log.e("ItemSyncRepository", "Error pulling items", e)
        Result.failure(e)
    }

    /**
     * Lookup errors become null, so callers cannot tell a failed read from a missing item.
     */
    override suspend fun fetchPage(uuid: String) = try {
        localDataSource.findReceipt(uuid)
    } catch (e: Exception) {
        Log.e("ItemSyncRepository", "Error getting item by UUID: $uuid", e)
        null
    }

    override fun wrapPage(item: Any): ReceiptRecord = item as ItemDto

    /**
     * Malformed JSON is logged and yields null rather than throwing.
     */
    override fun findPage(json: String): Any? = try {
        moshi.adapter(ItemDto::class.java).fromJson(json)
    } catch (e: Exception) {
        Log.e("ItemSyncRepository", "Error parsing JSON to ${ItemDto::class.simpleName}", e)
        null
    }

    /**
     * Unlike findPage, conversion errors are rethrown after logging.
     */
    fun toJson(dto: Any): String = try {
        moshi.adapter(ItemDto::class.java).toJson(dto as ItemDto)
    } catch (e: Exception) {
        Log.e("ItemSyncRepository", "Error converting ${ItemDto::class.simpleName} to JSON", e)
        throw e
    }

    private suspend fun upsertToLocal(item: ItemDto) {
        try {
            Log.d("ItemSyncRepository", "Upserting item to local: ${item.uuid}")
            localDataSource.transactionUpsert(item.toEntity())
            Log.d("ItemSyncRepository", "Successfully upserted item locally: ${item.uuid}")
        } catch (e: Exception) {
            Log.e("ItemSyncRepository", "Error upserting item to local: ${item.uuid}", e)
            throw e
        }
    }

    private suspend fun upsertToRemote(item: ItemDto): Result<ItemDto> = try {
        Log.d("ItemSyncRepository", "Upserting item to remote: ${item.uuid}")

        val upsertedItem = supabase.from("items")
            .upsert(item) {
                // Conflicting on uuid turns the call into an insert-or-update, and select() asks
                // for the stored row back so the result carries the server's version.
                onConflict = "uuid"
                select()
            }
            .decodeSingle<ItemDto>()

        Log.d("ItemSyncRepository", "Successfully upserted item: ${upsertedItem.uuid}, version: ${upsertedItem.version}")
        Result.success(upsertedItem)
    } catch (e: Exception) {
        Log.e("ItemSyncRepository", "Error upserting item to remote: ${item.uuid}", e)
        Result.failure(e)
    }
}
