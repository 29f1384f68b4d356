/*
 * Moves balance accounts between the local database and the Supabase balance_accounts table for
 * the AccountRepository sync flow. loadPages hands pulled rows to saveLocal, which replaces a
 * local row by uuid. savePages hands local rows to saveRemote, which returns the server's stored
 * copy. fetchPageRange records a version and last-modified value on the local row, and deletePage
 * pulls the organisation's rows by cursor.
 */
package app.sync

import android.util.Log
import app.dispatch4.SupabaseClient
import app.orders.store.CategorySyncWorker
import app.prinezo.api.PrinezoApi2
import com.squareup.moshi.Moshi
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Order
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.BalanceAccountDto
import net.lorsavia.zw.wiiva.data.remote.supabase.mapper.toEntity

/**
 * Syncs customer balance accounts between the local balance_accounts table and Supabase, pulling
 * by cursor one page of 100 at a time.
 */
class BalanceAccountSyncRepository(
    private val supabase: SupabaseClient,
    private val database: CategorySyncWorker,
    private val organisationIds: PrinezoApi2,
    private val moshi: Moshi
) : BaseRepository(), AccountRepository {

    /**
     * An item that is not a BalanceAccountDto fails the cast with ClassCastException before
     * saveLocal runs.
     */
    override suspend fun loadPages(item: Versioned) = saveLocal(item as BalanceAccountDto)

    override suspend fun savePages(item: Versioned) = saveRemote(item as BalanceAccountDto)

    suspend fun saveLocal(account: BalanceAccountDto) {
        try {
            Log.d(TAG, "Upserting balance account to local: ${account.uuid}")
            val existing = database.getBalanceAccountByUuid(account.uuid)
            // The local row id is kept so the stored account is replaced, not duplicated.
            val entity = if (existing != null) account.toEntity().copy(id = existing.id) else account.toEntity()
            database.upsertBalanceAccount(entity)
            Log.d(TAG, "Successfully upserted balance account locally: ${account.uuid}")
        } catch (e: Exception) {
            Log.e(TAG, "Error upserting balance account to local: ${account.uuid}", e)
            // Errors are rethrown after logging, so a failed local write reaches the caller,
            // unlike saveRemote, which wraps them in a Result.
            throw e
        }
    }

    suspend fun saveRemote(account: BalanceAccountDto): Result<BalanceAccountDto> {
        return try {
            Log.d(TAG, "Upserting balance account to remote: ${account.uuid}")
            // Upserting with onConflict on uuid updates the server row of that uuid, and select()
            // makes the response return the stored row; first() throws on an empty response, and
            // the catch turns that into a failure.
            val result = supabase.from("balance_accounts").upsert(listOf(account)) {
                onConflict = "uuid"
                select()
            }.decodeList<BalanceAccountDto>().first()
            Log.d(TAG, "Successfully upserted balance account: ${result.uuid}, version: ${result.version}")
            Result.success(result)
        } catch (e: Exception) {
            Log.e(TAG, "Error upserting balance account to remote: ${account.uuid}", e)
            Result.failure(e)
        }
    }

    override suspend fun fetchPageRange(uuid: String, version: Int, lastModified: Long) {
        try {
            Log.d(TAG, "Marking balance account as synced: $uuid, version: $version")
            // A uuid with no local row is skipped without error, and the success message is still
            // logged.
            database.getBalanceAccountByUuid(uuid)?.let { entity ->
                database.updateBalanceAccount(entity.copy(version = version, lastModified = lastModified))
            }
            Log.d(TAG, "Successfully marked balance account as synced: $uuid")
        } catch (e: Exception) {
            Log.e(TAG, "Error marking balance account as synced: $uuid", e)
            throw e
        }
    }

    override suspend fun deletePage(cursor: Long?): Result<PullResult> {
        return try {
            val orgId = organisationIds.loadLogs()
            // Without an organisation id no query is sent; the early return yields a failure
            // rather than an unfiltered pull.
            if (orgId == null) {
                Log.w(TAG, "No organisation ID set, cannot pull balance accounts")
                return Result.failure(IllegalStateException("Organisation ID not set"))
            }
            Log.d(TAG, "Pulling balance accounts since cursor: $cursor, orgId: $orgId")
            // Rows strictly after the cursor come in ascending cursor order, at most 100 per call,
            // so each page continues where the last one ended.
            val accounts = supabase.from("balance_accounts").select {
                filter {
                    eq("organisation_id", orgId)
                    if (cursor != null) {
                        gt("cursor", cursor)
                    }
                }
                order("cursor", Order.ASCENDING)
                limit(100)
            }.decodeList<BalanceAccountDto>()
            // For a page with cursors 501 to 600, newCursor is 600 and hasMore is true, so the
            // next pull asks for cursors above 600. An empty page gives null, and a null cursor
            // counts as 0. A last page of exactly 100 rows still reports hasMore.
            val newCursor = accounts.maxOfOrNull { it.cursor ?: 0L }
            val hasMore = accounts.size >= 100
            Log.d(TAG, "Pulled ${accounts.size} balance accounts, new cursor: $newCursor, hasMore: $hasMore")
            Result.success(PullResult(accounts, newCursor, hasMore))
        } catch (e: Exception) {
            Log.e(TAG, "Error pulling balance accounts", e)
            Result.failure(e)
        }
    }

    /**
     * Null covers both a missing uuid and a failed lookup.
     */
    override suspend fun fetchPage(uuid: String): Versioned? {
        return try {
            database.getBalanceAccountByUuid(uuid)
        } catch (e: Exception) {
            Log.e(TAG, "Error getting balance account by UUID: $uuid", e)
            null
        }
    }

    override fun wrapPage(item: Any): Versioned = item as BalanceAccountDto

    /**
     * Malformed JSON gives null after logging instead of throwing.
     */
    override fun findPage(json: String): Any? {
        return try {
            moshi.adapter(BalanceAccountDto::class.java).fromJson(json)
        } catch (e: Exception) {
            Log.e(TAG, "Error parsing JSON to ${BalanceAccountDto::class.simpleName}", e)
            null
        }
    }

    companion object {
        private const val TAG = "BalanceAccountSyncRepository"
    }
}
