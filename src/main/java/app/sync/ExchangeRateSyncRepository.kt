/*
 * Synchronises exchange rates between a local store and the Postgrest table exchange_rates for one
 * organisation. deletePage pulls rows past a cursor in ascending pages of at most 100. loadPages
 * stores a pulled row locally, and savePages upserts one remotely and returns the stored copy.
 * fetchPageRange stamps a version and lastModified onto a local row that already exists.
 */
package app.sync

import android.util.Log
import app.orders.store.SessionSyncWorker
import app.prinezo.api.PrinezoApi2
import com.squareup.moshi.Moshi
import app.dispatch4.SupabaseClient
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Order
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.ExchangeRateDto
import net.lorsavia.zw.wiiva.data.remote.supabase.mapper.toEntity

class ExchangeRateSyncRepository(
	val supabase: SupabaseClient,
	val database: SessionSyncWorker,
	val organisationIdProvider: PrinezoApi2,
	val moshi: Moshi
) : BaseRepository(), SyncRepository {

	/**
	 * Throws ClassCastException for any Versioned that is not an ExchangeRateDto.
	 */
	override suspend fun loadPages(item: Versioned) {
		saveLocal(item as ExchangeRateDto)
	}

	override suspend fun savePages(item: Versioned): Result<ExchangeRateDto> {
		return saveRemote(item as ExchangeRateDto)
	}

	/**
	 * Only updates a row already stored under uuid; an unknown uuid is silently skipped, and
	 * storage errors are logged and rethrown.
	 */
	override suspend fun fetchPageRange(uuid: String, version: Int, lastModified: Long) {
		try {
			Log.d("ExchangeRateSyncRepository", "Marking exchange rate as synced: $uuid, version: $version")
			val existingEntity = database.getExchangeRateByUuid(uuid)

			existingEntity?.let { entity ->
				database.uploadSession(entity.copy(version = version, lastModified = lastModified))
			}
			Log.d("ExchangeRateSyncRepository", "Successfully marked exchange rate as synced: $uuid")
		} catch (e: Exception) {
			Log.e("ExchangeRateSyncRepository", "Error marking exchange rate as synced: $uuid", e)
			throw e
		}
	}

	override suspend fun deletePage(cursor: Long?): Result<PullResult> {
		return try {
			// Without an organisation ID no query is sent and a failure is returned instead.
			val orgId = organisationIdProvider.loadLogs()
			if (orgId == null) {
				Log.w("ExchangeRateSyncRepository", "No organisation ID set, cannot pull exchange rates")
				return Result.failure(IllegalStateException("Organisation ID not set"))
			}

			Log.d("ExchangeRateSyncRepository", "Pulling exchange rates since cursor: $cursor")

			val response = supabase.postgrest.from("exchange_rates")
				.select {
					filter {
						eq("organisation_id", orgId)
						// A null cursor leaves the filter off, so the first page starts from the
						// lowest cursor.
						cursor?.let { gt("cursor", it) }

					}
					order("cursor", Order.ASCENDING)
					limit(100)
				}

			val jsonList = response
			val remote2dos = jsonList.decodeList<ExchangeRateDto>()

			// An empty page yields no new cursor
			val maxCursor = if (remote2dos.isNotEmpty()) {
				// Rows with a null cursor count as 0, so cursors 5, null and 9 give 9.
				remote2dos.maxOf { it.cursor ?: 0L }
			} else {
				null
			}

			// A full page means more may remain, so exactly 100 remaining rows cost one extra
			// request that returns an empty page.
			val hasMore = remote2dos.size >= 100

			Log.d(
				"ExchangeRateSyncRepository",
				"Pulled ${remote2dos.size} exchange rates, new cursor: $maxCursor, hasMore: $hasMore"
			)

			Result.success(PullResult(remote2dos, maxCursor, hasMore))
		} catch (e: Exception) {
			Log.e("ExchangeRateSyncRepository", "Error pulling exchange rates", e)
			Result.failure(e)
		}
	}

	/**
	 * Returns null both when no row exists and when the lookup throws.
	 */
	override suspend fun fetchPage(uuid: String): Versioned? {
		return try {
			database.getExchangeRateByUuid(uuid)
		} catch (e: Exception) {
			Log.e("ExchangeRateSyncRepository", "Error getting exchange rate by UUID: $uuid", e)
			null
		}
	}

	override fun wrapPage(item: Any): ExchangeRateDto {
		return item as ExchangeRateDto
	}

	/**
	 * Malformed JSON or a mismatch with ExchangeRateDto gives null rather than an exception.
	 */
	override fun findPage(json: String): ExchangeRateDto? {
		return try {
			moshi.adapter(ExchangeRateDto::class.java).fromJson(json)
		} catch (e: Exception) {
			Log.e("ExchangeRateSyncRepository", "Error parsing JSON to ${ExchangeRateDto::class.simpleName}", e)
			null
		}
	}

	suspend fun saveLocal(entity: ExchangeRateDto) {
		try {
			Log.d("ExchangeRateSyncRepository", "Upserting exchange rate to local: ${entity.uuid}")

			database.insertExchangeRate(entity.toEntity())

			Log.d("ExchangeRateSyncRepository", "Successfully upserted exchange rate locally: ${entity.uuid}")
		} catch (e: Exception) {
			Log.e("ExchangeRateSyncRepository", "Error upserting exchange rate to local: ${entity.uuid}", e)
			throw e
		}
	}

	suspend fun saveRemote(entity: ExchangeRateDto): Result<ExchangeRateDto> {
		return try {
			Log.d("ExchangeRateSyncRepository", "Upserting exchange rate to remote: ${entity.uuid}")

			val response = supabase.postgrest.from("exchange_rates")
				.upsert(entity) {
					// select() returns the stored row, and onConflict on uuid updates an existing
					// uuid instead of inserting a duplicate.
					select()
					onConflict = "uuid"
				}

			val upserted = response.decodeList<ExchangeRateDto>()
			Log.d("ExchangeRateSyncRepository", "Successfully upserted exchange rate: ${upserted.first().uuid}, version: ${upserted.first().version}")
			// An empty response makes first() throw, which the catch below turns into a failure
			// result.
			Result.success(upserted.first())
		} catch (e: Exception) {
			Log.e("ExchangeRateSyncRepository", "Error upserting exchange rate to remote: ${entity.uuid}", e)
			Result.failure(e)
		}
	}
}
