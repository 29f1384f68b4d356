/*
 * Keeps categories in step between the remote Postgrest table "categories" and local storage,
 * behind the PageStore overrides. Outgoing rows go through upsertRemote, which sends the DTO and
 * returns the row the server stored. Incoming rows go through upsertLocal, which maps them with
 * the value from localStore.loadLogs() as organisation id and stores them via database. deletePage
 * pulls one organisation's rows in cursor order, 100 at a time, and fetchPageRange then writes a
 * remote version and timestamp onto the local row. Local writes rethrow their failures, while
 * remote calls and lookups report them as Result.failure or null.
 */
package app.sync

import android.util.Log
import app.db.entity.CategoryEntity
import app.orders.store.TagSyncWorker
import app.prinezo.api.PrinezoApi2
import com.squareup.moshi.Moshi
import app.dispatch4.SupabaseClient
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Order
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.CategoryDto
import net.lorsavia.zw.wiiva.data.remote.supabase.mapper.toEntity

/**
 * moshi is used only by findPage, to turn JSON text into a CategoryDto.
 */
class CategorySyncRepository(
    val remoteApi: SupabaseClient,
    val database: TagSyncWorker,
    val localStore: PrinezoApi2,
    val moshi: Moshi
) : BaseRepository(), PageStore {

    /**
     * Both overrides cast without a check, so any Versioned that is not a CategoryDto throws
     * ClassCastException; loadPages writes locally and savePages pushes remotely.
     */
    override suspend fun loadPages(item: Versioned) = upsertLocal(item as CategoryDto)

    override suspend fun savePages(item: Versioned) = upsertRemote(item as CategoryDto)

    suspend fun upsertLocal(dto: CategoryDto) {
        try {
            Log.d("CategorySyncRepository", "Upserting category to local: ${dto.uuid}")
            // Unlike deletePage, a null organisation id is not rejected here; it is passed to
            // toEntity as is.
            val orgId = localStore.loadLogs()
            val entity = dto.toEntity(orgId)
            database.store(entity)
            Log.d("CategorySyncRepository", "Successfully upserted category locally: ${dto.uuid}")
        } catch (e: Exception) {
            Log.e("CategorySyncRepository", "Error upserting category to local: ${dto.uuid}", e)
            // Rethrown after logging, so callers of loadPages see the failure, unlike
            // upsertRemote, which returns it inside Result.
            throw e
        }
    }

    suspend fun upsertRemote(dto: CategoryDto): Result<CategoryDto> {
        return try {
            Log.d("CategorySyncRepository", "Upserting category to remote: ${dto.uuid}")
            val table = remoteApi.from("categories")
            // onConflict on id turns a clash with an existing row into an update, and select()
            // asks for the written row back, so decodeSingle yields the server's copy with its
            // version rather than the one sent.
            val result = table.upsert(dto) {
                onConflict = "id"
                select()
            }.decodeSingle<CategoryDto>()
            Log.d("CategorySyncRepository", "Successfully upserted category: ${result.uuid}, version: ${result.version}")
            Result.success(result)
        } catch (e: Exception) {
            Log.e("CategorySyncRepository", "Error upserting category to remote: ${dto.uuid}", e)
            Result.failure(e)
        }
    }

    override suspend fun fetchPageRange(id: String, remoteId: Int, timestamp: Long) {
        try {
            Log.d("CategorySyncRepository", "Marking category as synced: $id, version: $remoteId")
            val category = database.getByUuid(id)
            // A uuid with no local row is skipped without error and is still logged as synced.
            if (category != null) {
                // remoteId becomes the stored version and timestamp becomes lastModified, e.g.
                // ("c1", 7, 1000) leaves row c1 at version 7 with lastModified 1000.
                database.update(category.copy(lastModified = timestamp, version = remoteId))
            }
            Log.d("CategorySyncRepository", "Successfully marked category as synced: $id")
        } catch (e: Exception) {
            Log.e("CategorySyncRepository", "Error marking category as synced: $id", e)
            throw e
        }
    }

    override suspend fun fetchPage(id: String): CategoryEntity? {
        return try {
            database.getByUuid(id)
        } catch (e: Exception) {
            Log.e("CategorySyncRepository", "Error getting category by UUID: $id", e)
            null
        }
    }

    override suspend fun deletePage(cursor: Long?): Result<PullResult> {
        try {
            val orgId = localStore.loadLogs()
            // Checked before any remote call, so no pull runs without the organisation filter.
            if (orgId == null) {
                Log.w("CategorySyncRepository", "No organisation ID set, cannot pull categories")
                return Result.failure(IllegalStateException("Organisation ID not set"))
            }

            Log.d("CategorySyncRepository", "Pulling categories since cursor: $cursor")
            val table = remoteApi.from("categories")

            val data = table.select {
                filter {
                    eq("organisationId", orgId)
                    // A null cursor drops the lower bound and pulls from the start; otherwise only
                    // rows strictly above it come back, so the last row already seen is not
                    // fetched again.
                    if (cursor != null) {
                        gt("cursor", cursor)
                    }
                }
                order("cursor", Order.ASCENDING)
                limit(100)
            }.decodeList<CategoryDto>()
            // Highest cursor among the pulled rows, or null when nothing was returned.
            val maxCursor = data.maxOfOrNull { dto -> dto.cursor ?: 0L }
            // Rows with no cursor count as 0, so cursors 5, null and 9 give 9. Exactly 100 rows
            // also sets hasMore, so the next pull may come back empty, while 37 rows give false.
            val hasMore = data.size >= 100
            Log.d("CategorySyncRepository", "Pulled ${data.size} categories, new cursor: $maxCursor, hasMore: $hasMore")
            return Result.success(PullResult(data, maxCursor, hasMore))
        } catch (e: Exception) {
            Log.e("CategorySyncRepository", "Error pulling categories", e)
            return Result.failure(e)
        }
    }

    /**
     * Unchecked cast; anything other than a CategoryDto throws ClassCastException.
     */
    override fun wrapPage(value: Any): CategoryDto = value as CategoryDto

    override fun findPage(json: String): CategoryDto? {
        return try {
            val adapter = moshi.adapter(CategoryDto::class.java)
            // fromJson gives null for the JSON literal null, and malformed input is caught below,
            // so both cases end as null.
            adapter.fromJson(json)
        } catch (e: Exception) {
            Log.e("CategorySyncRepository", "Error parsing JSON to ${CategoryDto::class.simpleName}", e)
            null
        }
    }
}
