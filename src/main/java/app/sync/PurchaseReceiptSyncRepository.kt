/*
 * Moves purchase receipts between the local store behind ApprovalStatusRepository and the remote
 * "purchase_receipts" table, implementing PageStore by casting generic ReceiptRecord values to
 * PurchaseReceiptDto and delegating to the typed methods. Pulls are paged by an ascending cursor
 * within one organisation, and pushes upsert rows keyed on uuid. After a push, fetchPageRange
 * writes the confirmed version and lastModified back onto the local row. Local writes log and
 * rethrow their errors, remote calls return them as Result failures, and lookups and parsing
 * return null.
 */
package app.sync

import android.util.Log
import com.squareup.moshi.Moshi
import app.dispatch4.SupabaseClient
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Order
import app.prinezo.api.PrinezoApi2
import app.orders.store.ApprovalStatusRepository
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.PurchaseReceiptDto
import net.lorsavia.zw.wiiva.data.remote.supabase.mapper.toEntity

/**
 * Sync repository for purchase receipt entities.
 */
class PurchaseReceiptSyncRepository(
    private val supabase: SupabaseClient,
    private val dao: ApprovalStatusRepository,
    private val deviceUuidManager: PrinezoApi2,
    private val moshi: Moshi
) : BaseRepository(), PageStore {

    /**
     * The cast throws ClassCastException for any ReceiptRecord that is not a PurchaseReceiptDto,
     * and savePages and wrapPage behave the same way.
     */
    override suspend fun loadPages(entity: ReceiptRecord) {
        saveLocal(entity as PurchaseReceiptDto)
    }

    override suspend fun savePages(entity: ReceiptRecord): Result<ReceiptRecord> {
        return saveRemote(entity as PurchaseReceiptDto)
    }

    /**
     * Only version and lastModified change. If no local row has this uuid, nothing is written, no
     * error is raised and the success line is still logged.
     */
    override suspend fun fetchPageRange(entityUuid: String, version: Int, lastModified: Long) {
        try {
            Log.d("PurchaseReceiptSyncRepository", "Marking purchase receipt as synced: $entityUuid, version: $version")
            val entity = dao.findStatus(entityUuid)
            if (entity != null) {
                val updated = entity.copy(version = version, lastModified = lastModified)
                dao.updateStatus(updated)
            }
        } catch (e: Exception) {
            Log.e("PurchaseReceiptSyncRepository", "Error marking purchase receipt as synced: $entityUuid", e)
            throw e
        }
        Log.d("PurchaseReceiptSyncRepository", "Successfully marked purchase receipt as synced: $entityUuid")
    }

    override suspend fun deletePage(lastCursor: Long?): Result<PullResult> {
        return try {
            // The value from loadLogs serves as the organisation id, and a null ends the pull
            // before any query is sent.
            val orgId = deviceUuidManager.loadLogs()
            if (orgId == null) {
                Log.w("PurchaseReceiptSyncRepository", "No organisation ID set, cannot pull purchase receipts")
                return Result.failure(IllegalStateException("Organisation ID not set"))
            }

            Log.d("PurchaseReceiptSyncRepository", "Pulling purchase receipts since cursor: $lastCursor")

            val response = supabase.from("purchase_receipts").select {
                filter {
                    eq("organisation_id", orgId)
                    // With a null cursor there is no lower bound, so the first page starts at the
                    // organisation's lowest cursor. Later pulls take only cursors strictly greater
                    // than the last one seen, so the boundary row is not fetched twice.
                    lastCursor?.let { gt("cursor", it) }
                }
                order("cursor", order = Order.ASCENDING)
                limit(100L)
            }

            val purchaseReceipts = response.decodeList<PurchaseReceiptDto>()
            // Highest cursor of the page, a missing cursor counting as 0; null for an empty page
            val newCursor = purchaseReceipts.maxOfOrNull { it.cursor ?: 0L }
            // A full page of 100 means more rows may follow. If exactly 100 rows remain, the next
            // pull comes back empty with a null newCursor.
            val hasMore = purchaseReceipts.size >= 100

            Log.d(
                "PurchaseReceiptSyncRepository",
                "Pulled ${purchaseReceipts.size} purchase receipts, new cursor: $newCursor, hasMore: $hasMore"
            )

            Result.success(
                PullResult(
                    entities = purchaseReceipts,
                    newCursor = newCursor,
                    hasMore = hasMore
                )
            )
        } catch (e: Exception) {
            Log.e("PurchaseReceiptSyncRepository", "Error pulling purchase receipts", e)
            Result.failure(e)
        }
    }

    /**
     * Lookup errors are logged and turned into null, so a caller cannot tell a failed lookup from
     * a missing receipt.
     */
    override suspend fun fetchPage(uuid: String): ReceiptRecord? {
        return try {
            dao.findStatus(uuid)
        } catch (e: Exception) {
            Log.e("PurchaseReceiptSyncRepository", "Error getting purchase receipt by UUID: $uuid", e)
            null
        }
    }

    override fun wrapPage(value: Any): ReceiptRecord {
        return value as PurchaseReceiptDto
    }

    /**
     * Malformed JSON gives null instead of throwing, and a JSON null literal also decodes to null.
     */
    override fun findPage(json: String): PurchaseReceiptDto? {
        return try {
            moshi.adapter(PurchaseReceiptDto::class.java).fromJson(json)
        } catch (e: Exception) {
            Log.e("PurchaseReceiptSyncRepository", "Error parsing JSON to ${PurchaseReceiptDto::class.simpleName}", e)
            null
        }
    }

    suspend fun saveLocal(entity: PurchaseReceiptDto) {
        try {
            Log.d("PurchaseReceiptSyncRepository", "Upserting purchase receipt to local: ${entity.uuid}")

            val purchaseReceiptEntity = entity.toEntity()
            // Lookup is by uuid. Copying the existing id onto the mapped entity makes the update
            // hit that same row instead of adding a second one.
            val existing = dao.findStatus(entity.uuid)

            if (existing != null) {
                dao.updateStatus(purchaseReceiptEntity.copy(id = existing.id))
            } else {
                dao.insert(purchaseReceiptEntity)
            }

            Log.d("PurchaseReceiptSyncRepository", "Successfully upserted purchase receipt locally: ${entity.uuid}")
        } catch (e: Exception) {
            Log.e("PurchaseReceiptSyncRepository", "Error upserting purchase receipt to local: ${entity.uuid}", e)
            // Unlike the remote calls, local failures reach the caller as exceptions rather than
            // as a Result.
            throw e
        }
    }

    suspend fun saveRemote(entity: PurchaseReceiptDto): Result<PurchaseReceiptDto> {
        return try {
            Log.d("PurchaseReceiptSyncRepository", "Upserting purchase receipt to remote: ${entity.uuid}")

            val result = supabase.from("purchase_receipts")
                .upsert(
                    listOf(entity)
                ) {
                    // A row with the same uuid is updated instead of causing a conflict error.
                    // select() has the stored row returned, so the result carries server-side
                    // values such as version. If the response is empty, first() throws, and the
                    // catch below turns that into a failure.
                    onConflict = "uuid"
                    select()
                }.decodeList<PurchaseReceiptDto>().first()

            Log.d("PurchaseReceiptSyncRepository", "Successfully upserted purchase receipt: ${result.uuid}, version: ${result.version}")
            Result.success(result)
        } catch (e: Exception) {
            Log.e("PurchaseReceiptSyncRepository", "Error upserting purchase receipt to remote: ${entity.uuid}", e)
            Result.failure(e)
        }
    }
}
