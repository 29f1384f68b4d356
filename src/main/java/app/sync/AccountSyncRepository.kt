/*
 * Moves account records between a local store and the remote Supabase "accounts" table. The local
 * writes look up the row by uuid first, so an existing row keeps its id. Remote writes upsert on
 * uuid and return the row the server sends back. pullAfterCursor reads the current organisation's
 * rows in ascending cursor order, 100 at a time, and reports the highest cursor seen so the caller
 * can pass it back for the next page. The interface overrides at the top only cast and forward to
 * these methods.
 */
package app.sync

import android.util.Log
import app.db.entity.AccountEntity
import app.orders.store.ExpenseSyncWorker
import app.prinezo.api.PrinezoApi2
import com.squareup.moshi.Moshi
import app.dispatch4.SupabaseClient
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Order
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.AccountDto
import net.lorsavia.zw.wiiva.data.remote.supabase.mapper.toEntity

/**
 * Repository implementation for account synchronization.
 * Uses Room (local) and Supabase Postgrest (remote).
 *
 * Accounts are premium-only and support incremental pulling from the server
 * using cursor-based pagination.
 */
class AccountSyncRepository(
    private val client: SupabaseClient,
    private val database: ExpenseSyncWorker,
    private val organisationIds: PrinezoApi2,
    private val moshi: Moshi
) : BaseRepository(), AccountRepository {

    /**
     * The cast throws ClassCastException for any record that is not an AccountDto, and this
     * happens before saveLocal's try block runs.
     */
    override suspend fun loadPages(record: ReceiptRecord) = saveLocal(record as AccountDto)
    override suspend fun savePages(record: ReceiptRecord) = saveRemote(record as AccountDto)
    override suspend fun fetchPageRange(identifier: String, version: Int, timestamp: Long) = getAndMarkChangesAsSynced(identifier, version, timestamp)
    /**
     * Forwards page unchanged as the pull cursor, so a null page means a pull from the start.
     */
    override suspend fun deletePage(page: Long?) = pullAfterCursor(page)
    override suspend fun fetchPage(identifier: String) = getByUuid(identifier)
    override fun wrapPage(record: Any) = record as AccountDto
    override fun findPage(value: String) = parseJsonToDto(value)

    suspend fun saveLocal(dto: AccountDto): Unit {
        try {
            Log.d("AccountSyncRepository", "Upserting account to local: ${dto.uuid}")
            // This lookup decides between replacing an existing row and inserting a new one, so a
            // uuid that already exists does not gain a second local row.
            val existing = database.getByUuid(dto.uuid)
            if (existing != null) {
                // Keep the local row id so the upsert replaces the existing row
                database.runReport(dto.toEntity().copy(id = existing.id))
            } else {
                database.runReport(dto.toEntity())
            }
            Log.d("AccountSyncRepository", "Successfully upserted account locally: ${dto.uuid}")
        } catch (e: Exception) {
            Log.e("AccountSyncRepository", "Error upserting account to local: ${dto.uuid}", e)
            // Rethrows after logging, so the caller sees local failures as exceptions, while
            // saveRemote reports its failures as a Result.
            throw e
        }
    }

    suspend fun saveRemote(dto: AccountDto): Result<AccountDto> {
        return try {
            Log.d("AccountSyncRepository", "Upserting account to remote: ${dto.uuid}")
            Result.success(
                client.from("accounts").upsert(
                    listOf(dto)
                ) {
                    // Upserting on uuid updates a matching server row instead of adding a
                    // duplicate, and select() asks the server to return the written row. That
                    // returned row is what decodeList and first() read. If nothing is returned,
                    // first() throws, and the catch turns that into a failure.
                    onConflict = "uuid"
                    select()
                }.decodeList<AccountDto>().first().also { result ->
                    Log.d("AccountSyncRepository", "Successfully upserted account: ${result.uuid}, version: ${result.version}")
                }
            )
        } catch (e: Exception) {
            Log.e("AccountSyncRepository", "Error upserting account to remote: ${dto.uuid}", e)
            Result.failure(e)
        }
    }

    private suspend fun getAndMarkChangesAsSynced(uuid: String, version: Int, syncedAt: Long): Unit {
        try {
            Log.d("AccountSyncRepository", "Marking account as synced: $uuid, version: $version")
            val existing = database.getByUuid(uuid)
            // If no local row has this uuid, nothing is written and the method still returns
            // normally.
            if (existing != null) {
                database.runSync(
                    existing.copy(
                        version = version,
                        lastModified = syncedAt
                    )
                )
            }
            Log.d("AccountSyncRepository", "Successfully marked account as synced: $uuid")
        } catch (e: Exception) {
            Log.e("AccountSyncRepository", "Error marking account as synced: $uuid", e)
            throw e
        }
    }

    /**
     * Gets an account by UUID.
     */
    private suspend fun getByUuid(uuid: String): AccountEntity? {
        // Any store error becomes null, so callers cannot tell a missing account from a failed
        // lookup.
        return try {
            database.getByUuid(uuid)
        } catch (e: Exception) {
            Log.e("AccountSyncRepository", "Error getting account by UUID: $uuid", e)
            null
        }
    }

    private fun parseJsonToDto(json: String): AccountDto? {
        return try {
            // Malformed JSON is caught and yields null. A JSON null literal also yields null from
            // fromJson.
            moshi.adapter(AccountDto::class.java).fromJson(json)
        } catch (e: Exception) {
            Log.e("AccountSyncRepository", "Error parsing JSON to ${AccountDto::class.simpleName}", e)
            null
        }
    }

    // ========== Sync support methods (premium only) ==========

    /**
     * Pulls accounts from the server since the given cursor.
     *
     * @param cursor The cursor to pull after (null for initial pull)
     * @return Result containing the pulled accounts and new cursor
     */
    suspend fun pullAfterCursor(cursor: Long?): Result<PullResult> {
        return try {
            val orgId = organisationIds.loadLogs()

            // Without an organisation ID, the method returns a failure before any network request
            // is made.
            if (orgId == null) {
                Log.w("AccountSyncRepository", "No organisation ID set, cannot pull accounts (premium only)")
                return Result.failure(IllegalStateException("Organisation ID not set"))
            }

            Log.d("AccountSyncRepository", "Pulling accounts since cursor: $cursor, orgId: $orgId")

            val dtos = client.from("accounts").select {
                filter {
                    eq("organisation_id", orgId)
                    // A null cursor drops the gt filter, so the first pull starts at the lowest
                    // cursor. The strict gt means the row at the passed cursor is not returned
                    // again.
                    cursor?.let { gt("cursor", it) }
                }
                order("cursor", Order.ASCENDING)
                // Because of the ascending order and the limit, the maximum computed below is the
                // last cursor of this page. For example, cursors 5, 9 and null give 9, since null
                // counts as 0, and an empty page gives null.
                limit(100L)
            }.decodeList<AccountDto>()

            // Find the new cursor (max cursor value)
            val newCursor: Long? = dtos.maxOfOrNull { it.cursor ?: 0L }

            // A full page of 100 rows sets hasMore even when exactly 100 rows remained. In that
            // case the next pull returns an empty list.
            val hasMore = dtos.size >= 100

            Log.d("AccountSyncRepository", "Pulled ${dtos.size} accounts, new cursor: $newCursor, hasMore: $hasMore")

            Result.success(PullResult(
                entities = dtos,
                newCursor = newCursor,
                hasMore = hasMore
            ))
        } catch (e: Exception) {
            Log.e("AccountSyncRepository", "Error pulling accounts", e)
            Result.failure(e)
        }
    }
}
