/*
 * Moves journal entries between the Supabase "journal_entries" table and a local store reached
 * through `database`. deletePage pulls up to 100 rows for the organisation id from `prefs`,
 * ordered by cursor, and returns the highest cursor seen. Callers pass that cursor back to get the
 * next page. Local writes insert only rows whose uuid lookup finds nothing, while remote writes
 * upsert on uuid and return the stored server row. fetchPageRange then copies that row's version
 * and timestamp onto the local entity, and the generic overrides cast their arguments to
 * JournalEntryDto and delegate.
 */
package app.sync

import android.util.Log
import androidx.room.util.performSuspending
import app.orders.store.SqlQueries
import app.orders.store.TransactionSyncWorker
import app.db.entity.JournalEntryEntity
import app.prinezo.api.PrinezoApi2
import com.squareup.moshi.Moshi
import app.dispatch4.SupabaseClient
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Order
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.JournalEntryDto
import net.lorsavia.zw.wiiva.data.remote.supabase.mapper.toEntity

/**
 * Repository for syncing journal entries between remote (Supabase) and local (Room)
 */
class JournalEntrySyncRepository(
    private val supabase: SupabaseClient,
    private val database:TransactionSyncWorker,
    private val prefs: PrinezoApi2,
    private val moshi: Moshi
) : BaseRepository(), SyncRepository {

    /**
     * Inserts the entry only when the uuid lookup returns nothing, so an existing local row is
     * left as it is. Any error is logged and rethrown to the caller.
     */
    suspend fun upsertLocal(entity: JournalEntryDto) {
        try {
            Log.d("JournalEntrySyncRepository", "Upserting journal entry to local: ${entity.uuid}")
            val existingEntity = performSuspending(database.lock, true, false, SqlQueries(entity.uuid, 2))

            if (existingEntity != null) {
                Log.d("JournalEntrySyncRepository", "Journal entry already exists, skipping: ${entity.uuid}")
            } else {
                val localEntity = entity.toEntity()
                database.syncTransactions(localEntity)
                Log.d("JournalEntrySyncRepository", "Successfully upserted journal entry locally: ${entity.uuid}")
            }
        } catch (e: Exception) {
            Log.e("JournalEntrySyncRepository", "Error upserting journal entry to local: ${entity.uuid}", e)
            throw e
        }
    }

    /**
     * Sends a single entry as an upsert keyed on the uuid column. select() makes the server return
     * the stored row, so the server-assigned version can be read.
     */
    suspend fun upsertRemote(entity: JournalEntryDto): Result<JournalEntryDto> {
        return try {
            Log.d("JournalEntrySyncRepository", "Upserting journal entry to remote: ${entity.uuid}")

            val result = supabase.from("journal_entries").upsert(
                listOf(entity)
            ) {
                onConflict = "uuid"
                select()
            }.decodeList<JournalEntryDto>().first()

            Log.d("JournalEntrySyncRepository", "Successfully upserted journal entry: ${result.uuid}, version: ${result.version}")
            Result.success(result)
        } catch (e: Exception) {
            Log.e("JournalEntrySyncRepository", "Error upserting journal entry to remote: ${entity.uuid}", e)
            Result.failure(e)
        }
    }

    override suspend fun deletePage(cursor: Long?): Result<PullResult> {
        return try {
            // A null organisation id returns a failure before any network call is made.
            val orgId = prefs.loadLogs()
            if (orgId == null) {
                Log.w("JournalEntrySyncRepository", "No organisation ID set, cannot pull journal entries (premium only)")
                return Result.failure(IllegalStateException("Organisation ID not set"))
            }

            Log.d("JournalEntrySyncRepository", "Pulling journal entries since cursor: $cursor, orgId: $orgId")

            val pullResult = supabase
                .from("journal_entries")
                .select() {
                    filter {
                        eq("organisation_id", orgId)
                        // gt is strict, so the row at the given cursor is not fetched again. A
                        // null cursor pulls from the start.
                        if (cursor != null) {
                            gt("cursor", cursor)
                        }
                    }
                    order("cursor", Order.ASCENDING)
                    limit(100)
                }

            val data = pullResult.decodeList<JournalEntryDto>()
            // Rows with cursors 5, null and 9 give 9, because null counts as 0. An empty page
            // gives null.
            val newCursor = data.maxOfOrNull { it.cursor ?: 0L }
            // A page of exactly 100 rows reports hasMore even when nothing remains, so the next
            // call may return an empty page.
            val hasMore = data.size >= 100

            Log.d("JournalEntrySyncRepository", "Pulled ${data.size} journal entries, new cursor: $newCursor, hasMore: $hasMore")
            Result.success(PullResult(data, newCursor, hasMore))
        } catch (e: Exception) {
            Log.e("JournalEntrySyncRepository", "Error pulling journal entries", e)
            Result.failure(e)
        }
    }

    /**
     * Returns null both when no row matches and when the lookup or cast throws.
     */
    override suspend fun fetchPage(uuid: String): ReceiptRecord? {
        return try {
            performSuspending(database.lock, true, false, SqlQueries(uuid, 2)) as ReceiptRecord?
        } catch (e: Exception) {
            Log.e("JournalEntrySyncRepository", "Error getting journal entry by UUID: $uuid", e)
            null
        }
    }

    /**
     * Stamps the server version and updatedAt onto the local row after a remote write. If no local
     * row exists, nothing is written, but success is still logged.
     */
    override suspend fun fetchPageRange(uuid: String, serverVersion: Int, updatedAt: Long) {
            try {
                Log.d(
                    "JournalEntrySyncRepository",
                    "Marking journal entry as synced: $uuid, version: $serverVersion"
                )
                val entity = performSuspending(database.lock, true, false, SqlQueries(uuid, 2)) as JournalEntryEntity?
                if (entity != null) {
                    // copy keeps every other field of the local row unchanged.
                    val updated = entity.copy(version = serverVersion, lastModified = updatedAt)
                    database.syncTransactions(updated)
                }
                Log.d("JournalEntrySyncRepository", "Successfully marked journal entry as synced: $uuid")
            } catch (e: Exception) {
                Log.e("JournalEntrySyncRepository", "Error marking journal entry as synced: $uuid", e)
                throw e
            }

    }

    override suspend fun loadPages(entity: ReceiptRecord) {
            // A ReceiptRecord that is not a JournalEntryDto throws ClassCastException here.
            upsertLocal(entity as JournalEntryDto)
    }

    override suspend fun savePages(entity: ReceiptRecord): Result<ReceiptRecord> {
            // The cast runs outside upsertRemote's try, so a wrong type throws instead of
            // returning a failure Result.
            return upsertRemote(entity as JournalEntryDto)
    }

    override fun wrapPage(entity: Any): JournalEntryDto {
        return entity as JournalEntryDto
    }

    /**
     * Malformed JSON is logged and returns null. Moshi also yields null for a JSON null literal.
     */
    override fun findPage(json: String): JournalEntryDto? {
        return try {
            moshi.adapter(JournalEntryDto::class.java)
                .fromJson(json)
        } catch (e: Exception) {
            Log.e(
                "JournalEntrySyncRepository",
                "Error parsing JSON to ${JournalEntryDto::class.simpleName}",
                e
            )
            null
        }
    }
}
