/*
 * Keeps cashier records in step between a local store and the Supabase "cashiers" table, working
 * through the interface methods that take and return ReceiptRecord. Pulls fetch one organisation's
 * rows in ascending cursor order, one page at a time, and report the highest cursor seen so the
 * next call can resume after it. Each pulled row is written locally through loadPages, and local
 * changes go out through savePages as an upsert keyed on uuid. fetchPageRange then stamps the
 * local row with the version and time the caller supplies.
 */
package app.sync

import android.util.Log
import app.orders.store.GoalRemoteSource
import app.prinezo.api.PrinezoApi2
import com.squareup.moshi.Moshi
import app.dispatch4.SupabaseClient
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Order
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.CashierInsertDto
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.CashierResponseDto
import net.lorsavia.zw.wiiva.data.remote.supabase.mapper.toEntity
import net.lorsavia.zw.wiiva.data.remote.supabase.mapper.toResponseDto

/**
 * Repository for synchronizing cashiers between local Room database and remote Supabase.
 * 
 * Key features:
 * 1. Bidirectional sync: Pull from remote, push local changes
 * 2. Matches CashierResponseDto to CashierEntity for local storage
 * 3. Cursor-based pagination for efficient incremental updates
 */
class CashierSyncRepository(
    private val supabase: SupabaseClient,
    private val cashierDao: GoalRemoteSource,
    private val authProvider: PrinezoApi2,
    private val moshi: Moshi
) : BaseRepository(), AccountRepository {

    /**
     * The cast happens outside the local upsert's try block, so a record of any other type throws
     * ClassCastException straight to the caller.
     */
    override suspend fun loadPages(local: ReceiptRecord): Unit = upsertCashierLocal(local as CashierResponseDto)

    /**
     * Remote errors come back as Result.failure, but a record that is not a CashierResponseDto
     * still throws from the cast.
     */
    override suspend fun savePages(local: ReceiptRecord): Result<ReceiptRecord?> = upsertCashierRemote(local as CashierResponseDto)

    /**
     * If no local row has this uuid, nothing is written and the call still succeeds; a failed
     * lookup or write is logged and rethrown.
     */
    override suspend fun fetchPageRange(uuid: String, version: Int, now: Long): Unit = try {
        Log.d("CashierSyncRepository", "Marking cashier as synced: $uuid, version: $version")
        
        cashierDao.findGoal(uuid)?.let { organization ->
            cashierDao.syncGoal(
                organization.copy(version = version, lastModified = now)
            )
        }
        
        Log.d("CashierSyncRepository", "Successfully marked cashier as synced: $uuid")
        Unit
        
    } catch (e: Exception) {
        Log.e("CashierSyncRepository", "Error marking cashier as synced: $uuid", e)
        throw e
    }

    override suspend fun deletePage(cursor: Long?): Result<PullResult> = try {
        val organizationId = authProvider.loadLogs()
        Log.d("CashierSyncRepository", "Pulling cashiers since cursor: $cursor, orgId: $organizationId")
        
        // Returning the caller's own cursor with hasMore false lets a sync loop stop without
        // moving its position.
        if (organizationId == null) {
            Log.w("CashierSyncRepository", "Organisation ID is null, skipping cashier sync")
            Result.success(PullResult(emptyList(), cursor, false))
        } else {
            val query = supabase.from("cashiers").select {
                filter {
                    eq("organisation_id", organizationId)
                    // A null cursor means a first full pull; later pulls take only rows strictly
                    // above the cursor, so the boundary row is not fetched twice.
                    if (cursor != null) {
                        gt("cursor", cursor)
                    }
                }
                
                // Ascending order plus the limit makes the largest cursor in the page the correct
                // point to resume from.
                order("cursor", Order.ASCENDING)
                limit(BATCH_SIZE.toLong())
            }
            
            val cashiers = query.decodeList<CashierResponseDto>()
            // A row with a null cursor counts as 0; an empty page gives null. Example: 100 rows
            // with cursors 5 to 104 give 104.
            val maxCursor = cashiers.maxOfOrNull { it.cursor ?: 0L }
            // A page of exactly BATCH_SIZE rows reports hasMore, so the next call may legitimately
            // return no rows.
            val hasMore = cashiers.size >= BATCH_SIZE
            
            Log.d("CashierSyncRepository", "Pulled ${cashiers.size} cashiers, new cursor: $maxCursor, hasMore: $hasMore")
            Result.success(PullResult(cashiers, maxCursor, hasMore))
        }
        
    } catch (e: Exception) {
        Log.e("CashierSyncRepository", "Error pulling cashiers", e)
        Result.failure(e)
    }

    /**
     * Null means either no such row or a lookup error; callers cannot tell the two apart.
     */
    override suspend fun fetchPage(code: String): ReceiptRecord? = try {
        cashierDao.findGoal(code)
    } catch (e: Exception) {
        Log.e("CashierSyncRepository", "Error getting cashier by UUID: $code", e)
        null
    }

    /**
     * Expects the object produced by findPage; any other type throws.
     */
    override fun wrapPage(item: Any): ReceiptRecord = (item as CashierInsertDto).toResponseDto()

    /**
     * Malformed JSON is logged and yields null rather than throwing.
     */
    override fun findPage(json: String): Any? = try {
        val inputType = CashierInsertDto::class.java
        val inputAdapter = moshi.adapter(inputType)
        inputAdapter.fromJson(json)
    } catch (e: Exception) {
        Log.e("CashierSyncRepository", "Error parsing JSON to ${CashierInsertDto::class.simpleName}", e)
        null
    }

    /**
     * Upsert a CashierResponseDto to local database.
     * Matches the remote data to CashierEntity.
     */
    private suspend fun upsertCashierLocal(cashierDto: CashierResponseDto): Unit = try {
        Log.d("CashierSyncRepository", "Upserting cashier to local: ${cashierDto.uuid}")
        
        val existingCashier = cashierDao.findGoal(cashierDto.uuid)
        if (existingCashier != null) {
            // Update existing
            val updated = cashierDto.toEntity().copy(id = existingCashier.id)
            cashierDao.upsertGoal(updated)
        } else {
            // Insert new
            val entity = cashierDto.toEntity()
            cashierDao.upsertGoal(entity)
        }
        
        Log.d("CashierSyncRepository", "Successfully upserted cashier locally: ${cashierDto.uuid}")
        Unit
        
    } catch (e: Exception) {
        Log.e("CashierSyncRepository", "Error upserting cashier to local: ${cashierDto.uuid}", e)
        throw e
    }

    /**
     * Upsert a CashierResponseDto to remote Supabase.
     */
    private suspend fun upsertCashierRemote(cashierDto: CashierResponseDto): Result<CashierResponseDto> = try {
        Log.d("CashierSyncRepository", "Upserting cashier to remote: ${cashierDto.uuid}")
        
        // A remote row with the same uuid is updated instead of duplicated, and select() returns
        // the stored row, including its version.
        val response = supabase.from("cashiers").upsert(listOf(cashierDto)) {
            onConflict = "uuid"
            select()
        }
        
        // decodeSingle expects exactly one returned row; any other count fails and is wrapped as
        // Result.failure.
        val upsertedCashier = response.decodeSingle<CashierResponseDto>()
        
        Log.d("CashierSyncRepository", "Successfully upserted cashier: ${upsertedCashier.uuid}, version: ${upsertedCashier.version}")
        Result.success(upsertedCashier)
        
    } catch (e: Exception) {
        Log.e("CashierSyncRepository", "Error upserting cashier to remote: ${cashierDto.uuid}", e)
        Result.failure(e)
    }

    companion object {
        /**
         * Sets both the page size and the row count at which hasMore becomes true.
         */
        private const val BATCH_SIZE = 100
    }
}
