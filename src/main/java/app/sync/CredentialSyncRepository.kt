/*
 * Keeps credential records in step between a local store and a remote "credentials" table through
 * the generic SyncRepository operations. Outgoing items are upserted remotely by uuid, and the row
 * the server stores is returned. Incoming items are written locally, keeping any existing local
 * row id. fetchPageRange writes a given version and cursor onto the local row. deletePage pulls up
 * to 100 rows past a cursor, optionally limited to the organisation id from remote.loadLogs(), and
 * reports the highest cursor seen and whether another page may follow.
 */
package app.sync

import android.util.Log
import app.prinezo.api.PrinezoApi2
import com.squareup.moshi.Moshi
import app.dispatch4.SupabaseClient
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Order
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.CredentialDto
import net.lorsavia.zw.wiiva.data.remote.supabase.mapper.toEntity
import app.orders.store.ReminderSyncWorker

class CredentialSyncRepository(
    private val client: SupabaseClient,
    private val database: ReminderSyncWorker,
    private val remote: PrinezoApi2,
    private val moshi: Moshi,
) : BaseRepository(), SyncRepository {

    /**
     * Looks up the local row by uuid before writing. Any failure is logged and rethrown, so the
     * caller still sees the exception.
     */
    suspend fun saveLocal(item: CredentialDto) {
        try {
            Log.d(TAG, "Upserting credential to local: ${item.uuid}")
            val existing = database.loadCredential(item.uuid)
            // Keep the local row id so the existing entry is replaced rather than duplicated
            val update = if (existing != null) {
                item.toEntity().copy(id = existing.id)
            } else {
                item.toEntity()
            }
            database.upsertCredential(update)
            Log.d(TAG, "Successfully upserted credential locally: ${item.uuid}")
        } catch (e: Exception) {
            Log.e(TAG, "Error upserting credential to local: ${item.uuid}", e)
            throw e
        }
    }

    suspend fun saveRemote(item: CredentialDto): Result<CredentialDto> {
        try {
            Log.d(TAG, "Upserting credential to remote: ${item.uuid}")
            // onConflict on uuid updates an existing remote row instead of inserting a second one.
            // select() makes the server return the stored row, so a server-assigned version comes
            // back. first() throws on an empty result, which the catch turns into Result.failure.
            val response = client.from("credentials").upsert(listOf(item)) {
                onConflict = "uuid"
                select()
            }.decodeList<CredentialDto>().first()
            Log.d(TAG, "Successfully upserted credential: ${response.uuid}, version: ${response.version}")
            return Result.success(response)
        } catch (e: Exception) {
            Log.e(TAG, "Error upserting credential to remote: ${item.uuid}", e)
            return Result.failure(e)
        }
    }
    /**
     * The cast throws ClassCastException for any other Versioned type, before saveLocal's own
     * logging runs.
     */
    override suspend fun loadPages(item: Versioned) {
        val credentialDto = item as CredentialDto
        saveLocal(credentialDto)

    }

    override suspend fun savePages(item: Versioned): Result<Versioned> {
        // The cast sits outside saveRemote's try, so a wrong type throws instead of becoming
        // Result.failure.
        val credentialDto = item as CredentialDto
        return saveRemote(credentialDto)
    }

    /**
     * If no local row exists for uuid, nothing is written and no error is raised. The cursor is
     * stored in lastModified.
     */
    override suspend fun fetchPageRange(uuid: String, version: Int, cursor: Long) {
        try {
            Log.d(TAG, "Marking credential as synced: $uuid, version: $version")
            database.loadCredential(uuid)?.copy(
                version = version,
                lastModified = cursor,
            )?.let { entity ->
                database.updateCredential(entity)
            }
            Log.d(TAG, "Successfully marked credential as synced: $uuid")
        } catch (e: Exception) {
            Log.e(TAG, "Error marking credential as synced: $uuid", e)
            throw e
        }
    }
    override suspend fun deletePage(cursor: Long?): Result<PullResult> {
        return try {
            val orgId = remote.loadLogs()
            Log.d(TAG, "Pulling credentials since cursor: $cursor, orgId: $orgId")
            // With a null organisation id, the query has no organisation filter and returns rows
            // from any organisation, subject to the cursor.
            val result = if (orgId != null) {
                client.from("credentials").select {
                    filter {
                        eq("organisation_id", orgId)
                        // A null cursor pulls from the start. gt is strict, so the row whose
                        // cursor equals the saved one is not fetched again.
                        if (cursor != null) {
                            gt("cursor", cursor)
                        }
                    }
                    order("cursor", Order.ASCENDING)
                    limit(100)
                }
            } else {
                client.from("credentials").select {
                    filter {
                        if (cursor != null) {
                            gt("cursor", cursor)
                        }
                    }
                    order("cursor", Order.ASCENDING)
                    limit(100)
                }
            }
            val credentials = result.decodeList<CredentialDto>()

            // A row with no cursor counts as 0. For example, cursors 5, 9 and null give 9. An
            // empty page gives null.
            val newCursor = if (credentials.isNotEmpty()) {
                credentials.maxOf { it.cursor ?: 0L }
            } else null

            // A full page means more rows may be waiting on the server
            val hasMore = credentials.size >= 100

            Log.d(TAG, "Pulled ${credentials.size} credentials, new cursor: $newCursor, hasMore: $hasMore")
            Result.success(PullResult(credentials, newCursor, hasMore))

        } catch (e: Exception) {
            Log.e(TAG, "Error pulling credentials", e)
            Result.failure(e)
        }
    }
    /**
     * Read errors are logged and mapped to null, so they look the same as a missing row.
     */
    override suspend fun fetchPage(uuid: String): Versioned? {
        return try {
            database.loadCredential(uuid)
        } catch (e: Exception) {
            Log.e(TAG, "Error getting credential by UUID: $uuid", e)
            null
        }
    }

    override fun wrapPage(o: Any): Versioned {
        return (o as CredentialDto)
    }

    /**
     * Returns null both for a parse error and for JSON that Moshi decodes to null.
     */
    override fun findPage(json: String): Any? {
      return try{
            moshi.adapter(CredentialDto::class.java).fromJson(json)
        }catch (e:Exception){
          Log.e(TAG, "Error parsing JSON to ${CredentialDto::class.simpleName}", e)
          null
        }
    }

    companion object {
        private const val TAG = "CredentialSyncRepository"
    }
}
