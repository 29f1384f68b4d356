/*
 * Moves balance transaction rows between the Supabase "balance_transactions" table and the local
 * store held by localRepository. deletePage pulls pages of up to 100 rows in ascending cursor
 * order, and loadPages/upsertToLocal writes a row locally, reusing the id of any local row with
 * the same uuid. savePages/upsertToRemote pushes one row, upserting on uuid, and returns the copy
 * the server wrote. fetchPageRange stamps a version and lastModified onto the local row matched by
 * uuid, findPage parses JSON with the injected Moshi, and wrapPage only casts.
 */
package app.sync

import android.util.Log
import com.squareup.moshi.Moshi
import app.dispatch4.SupabaseClient
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Order
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.BalanceTransactionDto
import net.lorsavia.zw.wiiva.data.remote.supabase.mapper.toEntity
import app.db.entity.BalanceTransactionEntity
import app.orders.store.BudgetSyncWorker
import app.prinezo.api.PrinezoApi2

private const val TAG = "BalanceTransactionSyncRepository"

/**
 * Repository implementation for syncing balance transactions between local Room database and Supabase.
 */
class BalanceTransactionSyncRepository(
    private val supabase: SupabaseClient,
    private val localRepository: BudgetSyncWorker,
    private val organisationProvider: PrinezoApi2,
    private val moshi: Moshi
) : BaseRepository(), AccountRepository {

    /**
     * The cast throws ClassCastException for any item that is not a BalanceTransactionDto, and
     * this happens before any sync work starts; savePages below behaves the same way.
     */
    override suspend fun loadPages(item: Versioned) = upsertToLocal(item as BalanceTransactionDto)

    override suspend fun savePages(item: Versioned) = upsertToRemote(item as BalanceTransactionDto)

    override suspend fun deletePage(
        lastSyncCursor: Long?
    ): Result<PullResult> {
        return try {
            // This value becomes the organisation_id filter. When it is null, only the cursor
            // filter applies, so the query is not narrowed to a single organisation.
            val organizationId = organisationProvider.loadLogs()
            Log.d(TAG, "Pulling balance transactions since cursor: $lastSyncCursor, orgId: $organizationId")
            
            val response = supabase.from("balance_transactions").select {
                filter {
                    // Both branches apply the same cursor filter, and only the organisation match
                    // differs. When lastSyncCursor is null, no cursor filter is added, so the pull
                    // starts from the lowest cursor.
                    if (organizationId != null) {
                        eq("organisation_id", organizationId)
                        if (lastSyncCursor != null) {
                            gt("cursor", lastSyncCursor)
                        }
                    } else {
                        if (lastSyncCursor != null) {
                            gt("cursor", lastSyncCursor)
                        }
                    }
                }
                // Ascending order together with the limit makes the page's largest cursor belong
                // to its last row, so the next call resumes cleanly with gt. For example, if a
                // page holds cursors 5 to 104, newCursor is 104 and the next pull asks for cursor
                // > 104.
                order("cursor", Order.ASCENDING)
                limit(100)
            }.decodeList<BalanceTransactionDto>()

            val entries = response
            // Rows with a null cursor count as 0 here. An empty page gives a null newCursor.
            val newCursor = entries.maxOfOrNull { it.cursor ?: 0L }
            // A full page means more rows may be waiting on the server
            val hasMore = entries.size >= 100

            Log.d(TAG, "Pulled ${entries.size} balance transactions, new cursor: $newCursor, hasMore: $hasMore")
            Result.success(PullResult(entries, newCursor, hasMore))
        } catch (e: Exception) {
            Log.e(TAG, "Error pulling balance transactions", e)
            Result.failure(e)
        }
    }

    suspend fun upsertToRemote(entity: BalanceTransactionDto): Result<BalanceTransactionDto> {
        return try {
            Log.d(TAG, "Upserting balance transaction to remote: ${entity.uuid}")
            
            // onConflict on uuid makes this an insert-or-update keyed by uuid. select() makes the
            // server return the written row, so the version in the result is the server's version.
            val response = supabase.from("balance_transactions").upsert(listOf(entity)) {
                onConflict = "uuid"
                select()
            }.decodeList<BalanceTransactionDto>()

            // first() throws on an empty response, and the catch below turns that into the
            // method's result.
            val result = response.first()
            Log.d(TAG, "Successfully upserted balance transaction: ${result.uuid}, version: ${result.version}")
            Result.success(result)
        } catch (e: Exception) {
            // Whatever logErrorResult returns becomes this method's Result.
            LogHelper.logErrorResult("Error upserting balance transaction to remote: ", entity.uuid, TAG, e, e)
        }
    }

    suspend fun upsertToLocal(entity: BalanceTransactionDto) {
        try {
            Log.d(TAG, "Upserting balance transaction to local: ${entity.uuid}")
            
            val existingUuid = localRepository.getBalanceTransactionByUuid(entity.uuid)
            // Keep the local row id so the existing record is replaced rather than duplicated
            val entityWithId = if (existingUuid != null) {
                entity.toEntity().copy(id = existingUuid.id)
            } else {
                entity.toEntity()
            }
            
            localRepository.syncBudget(entityWithId)
            Log.d(TAG, "Successfully upserted balance transaction locally: ${entity.uuid}")
        } catch (e: Exception) {
            LogHelper.logError("Error upserting balance transaction to local: ", entity.uuid, TAG, e)
            // Rethrown so the sync caller sees the failure. fetchPage instead swallows errors and
            // returns null.
            throw e
        }
    }

    /**
     * Lookup errors are logged and turned into null, so callers cannot tell a missing row from a
     * failed lookup.
     */
    override suspend fun fetchPage(uuid: String): BalanceTransactionEntity? {
        return try {
            localRepository.getBalanceTransactionByUuid(uuid)
        } catch (e: Exception) {
            LogHelper.logError("Error getting balance transaction by UUID: ", uuid, TAG, e)
            null
        }
    }

    override suspend fun fetchPageRange(entityUuid: String, version: Int, lastModified: Long) {
        try {
            Log.d(TAG, "Marking balance transaction as synced: $entityUuid, version: $version")
            val entity = localRepository.getBalanceTransactionByUuid(entityUuid)
            // When no local row has this uuid, nothing is written and no error is raised. The
            // success log below still runs.
            if (entity != null) {
                val syncedEntity = entity.copy(
                    version = version,
                    lastModified = lastModified
                )
                localRepository.updateBalanceTransaction(syncedEntity)
            }
            Log.d(TAG, "Successfully marked balance transaction as synced: $entityUuid")
        } catch (e: Exception) {
            LogHelper.logError("Error marking balance transaction as synced: ", entityUuid, TAG, e)
            throw e
        }
    }

    override fun wrapPage(item: Any): BalanceTransactionDto {
        return item as BalanceTransactionDto
    }

    override fun findPage(json: String): BalanceTransactionDto? {
        return try {
            // Both a null from fromJson and a parse exception end in null.
            moshi.adapter(BalanceTransactionDto::class.java).fromJson(json)
        } catch (e: Exception) {
            LogHelper.logError("Error parsing JSON to ", BalanceTransactionDto::class.simpleName, TAG, e)
            null
        }
    }
}
