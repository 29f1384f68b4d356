/*
 * Keeps customer records in step between the local user store and the Supabase "customers" table.
 * Pulls fetch pages of remote rows ordered by cursor, and the caller writes each one locally
 * through loadPages. Pushes upsert a row on uuid and return the server's stored copy. After a
 * push, fetchPageRange writes the server version and timestamp back onto the local row. Moshi
 * turns queued items into JSON and back.
 */
package app.sync

import android.util.Log
import app.dispatch4.SupabaseClient
import app.orders.store.UserRemoteSource
import app.prinezo.api.PrinezoApi2
import com.squareup.moshi.Moshi
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Order
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.CustomerDto
import net.lorsavia.zw.wiiva.data.remote.supabase.mapper.toEntity

/**
 * Each Versioned passed in is cast to CustomerDto, so any other implementation throws
 * ClassCastException.
 */
class CustomerSyncRepository(
    private val supabase: SupabaseClient,
    private val localStore: UserRemoteSource,
    private val sessionProvider: PrinezoApi2,
    private val moshi: Moshi
) : BaseRepository(), AccountRepository {

    /**
     * Writes a pulled item into the local store and throws if that write fails.
     */
    override suspend fun loadPages(item: Versioned) = saveCustomerLocal(item as CustomerDto)

    /**
     * On success the result holds the row as the server stored it, not the item sent.
     */
    override suspend fun savePages(item: Versioned): Result<Versioned> {
        return saveCustomerRemote(item as CustomerDto)
    }

    /**
     * Copies the server's version and timestamp onto the local row. If the uuid has no local row,
     * nothing is written and the success message is still logged.
     */
    override suspend fun fetchPageRange(uuid: String, version: Int, updatedAt: Long) {
        try {
            Log.d("CustomerSyncRepository", "Marking customer as synced: $uuid, version: $version")
            val customer = localStore.findUser(uuid)
            if (customer != null) {
                localStore.syncUser(
                    customer.copy(
                        version = version,
                        lastModified = updatedAt
                    )
                )
            }
            Log.d("CustomerSyncRepository", "Successfully marked customer as synced: $uuid")
        } catch (e: Exception) {
            LogHelper.logError("Error marking customer as synced: ", uuid, "CustomerSyncRepository", e)
            throw e
        }
    }

    /**
     * Gets at most 100 rows whose cursor is above the given one, or from the start when the cursor
     * is null. Any failure comes back as Result.failure.
     */
    override suspend fun deletePage(cursor: Long?): Result<PullResult> {
        return try {
            val orgId = sessionProvider.loadLogs()
            Log.d("CustomerSyncRepository", "Pulling customers since cursor: $cursor, orgId: $orgId")
            val customers = supabase.from("customers").select {
                filter {
                    // With an organisation, rows are filtered by organisation_id; without one only
                    // the cursor filter is applied.
                    if (orgId != null) {
                        eq("organisation_id", orgId)
                    }
                    if (cursor != null) {
                        gt("cursor", cursor)
                    }
                }
                // With ascending order and the limit, the highest cursor in a page marks where the
                // next page starts.
                order("cursor", Order.ASCENDING)
                limit(100L)
            }.decodeList<CustomerDto>()
            // For example, rows with cursors 501 to 600 give 600. A row with a null cursor counts
            // as 0, and an empty page gives null.
            val newCursor = customers.maxOfOrNull { it.cursor ?: 0L }
            // A page of exactly 100 reports hasMore even when nothing is left, so the next pull
            // just returns an empty page.
            val hasMore = customers.size >= 100

            Log.d("CustomerSyncRepository", "Pulled ${customers.size} customers, new cursor: $newCursor, hasMore: $hasMore")
            Result.success(PullResult(customers, newCursor, hasMore))
        } catch (e: Exception) {
            Log.e("CustomerSyncRepository", "Error pulling customers", e)
            Result.failure(e)
        }
    }

    /**
     * A failed lookup and a missing row both return null.
     */
    override suspend fun fetchPage(uuid: String): Versioned? {
        return try {
            localStore.findUser(uuid)
        } catch (e: Exception) {
            LogHelper.logError("Error getting customer by UUID: ", uuid, "CustomerSyncRepository", e)
            null
        }
    }

    override fun wrapPage(entity: Any): Versioned {
        return entity as CustomerDto
    }

    /**
     * Malformed JSON is logged and gives null instead of throwing.
     */
    override fun findPage(json: String): Versioned? {
        return try {
            moshi.adapter(CustomerDto::class.java).fromJson(json)
        } catch (e: Exception) {
            LogHelper.logError("Error parsing JSON to ", CustomerDto::class.simpleName, "CustomerSyncRepository", e)
            null
        }
    }

    /**
     * A failed conversion is logged and rethrown. An argument that is not a CustomerDto fails at
     * the cast.
     */
    fun toJson(dto: Any): String {
        return try {
            moshi.adapter(CustomerDto::class.java).toJson(dto as CustomerDto)!!
        } catch (e: Exception) {
            Log.e("CustomerSyncRepository", "Error converting ${CustomerDto::class.simpleName} to JSON", e)
            throw e
        }
    }

    /**
     * A new uuid gets a fresh entity from toEntity. A known uuid keeps its local id and buyer
     * details.
     */
    private suspend fun saveCustomerLocal(item: CustomerDto) {
        try {
            Log.d("CustomerSyncRepository", "Upserting customer to local: ${item.uuid}")
            val uuid = item.uuid
            val existing = localStore.findUser(uuid)
            val userToSync = if (existing != null) {
                // The existing local id is kept, so the stored row for this uuid is replaced
                // rather than given a new id; the buyer fields that the cloud row doesn't carry
                // stay as this device holds them.
                item.toEntity().copy(
                    id = existing.id, buyerTradeName = existing.buyerTradeName, vatNumber = existing.vatNumber,
                    province = existing.province, city = existing.city,
                    street = existing.street, houseNo = existing.houseNo, district = existing.district
                )
            } else {
                item.toEntity()
            }
            // The chosen entity is written whether the uuid was known or not.
            localStore.execute(userToSync)
            Log.d("CustomerSyncRepository", "Successfully upserted customer locally: ${item.uuid}")
        } catch (e: Exception) {
            LogHelper.logError("Error upserting customer to local: ", item.uuid, "CustomerSyncRepository", e)
            throw e
        }
    }

    /**
     * If the upsert returns no row, first() throws, and that error goes through the same
     * logFailure path as network errors.
     */
    private suspend fun saveCustomerRemote(item: CustomerDto): Result<CustomerDto> {
        return try {
            Log.d("CustomerSyncRepository", "Upserting customer to remote: ${item.uuid}")
            // Rows are matched on uuid, so an existing customer is updated instead of duplicated.
            // select() returns the stored row, which carries the server's version.
            val serverDto = supabase.from("customers").upsert(listOf(item)) {
                onConflict = "uuid"
                select()
            }.decodeList<CustomerDto>().first()
            Log.d("CustomerSyncRepository", "Successfully upserted customer: ${serverDto.uuid}, version: ${serverDto.version}")
            Result.success(serverDto)
        } catch (e: Exception) {
            LogHelper.logFailure("Error upserting customer to remote: ", item.uuid, "CustomerSyncRepository", e, e)
        }
    }
}
