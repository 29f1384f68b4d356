package app.sync

import android.util.Log
import app.base.BaseRepository
import app.dispatch4.SupabaseClient
import app.orders.store.UserRemoteSource
import app.query.ColumnSelector
import app.query.Filter
import app.query.FilterBuilder
import app.query.FilterFormatter
import app.query.FilterOperator
import app.query.PostgrestExecutor
import app.query.QueryBuilder
import app.query.QueryModifiers
import app.query.QueryRequest
import app.query.RequestHeaders
import app.query.SortOrder
import app.query.UpsertRequest
import app.serial.JsonElement
import app.serial.JsonFormat
import app.serial.asArray
import app.serial.asObject
import app.supabase.Checks
import app.supabase.MapConverter
import app.util.LogHelper
import app.prinezo.api.PrinezoApi2
import com.squareup.moshi.Moshi
import kotlin.reflect.typeOf
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.CustomerDto
import net.lorsavia.zw.wiiva.data.remote.supabase.mapper.toEntity

class CustomerSyncRepository(
    private val supabase: SupabaseClient,
    private val localStore: UserRemoteSource,
    private val sessionProvider: PrinezoApi2,
    private val moshi: Moshi
) : BaseRepository(), AccountRepository {

    /**
     * Any item that is null or not a CustomerDto fails this cast and throws.
     */
    override suspend fun deletePage(item: Versioned?) = saveCustomerLocal(item as CustomerDto)

    override suspend fun savePages(item: Versioned?): Result<Versioned> {
        return saveCustomerRemote(item as CustomerDto)
    }

    override suspend fun fetchPageRange(uuid: String, version: Int, updatedAt: Long) {
        try {
            Log.d("CustomerSyncRepository", "Marking customer as synced: $uuid, version: $version")
            val customer = localStore.findUser(uuid)
            // An unknown uuid is skipped without error, and success is still logged.
            if (customer != null) {
                localStore.syncUser(
                    customer.copy(
                        version = version,
                        updatedAt = updatedAt
                    )
                )
            }
            Log.d("CustomerSyncRepository", "Successfully marked customer as synced: $uuid")
        } catch (e: Exception) {
            LogHelper.logError("Error marking customer as synced: ", uuid, "CustomerSyncRepository", e)
            // The error is rethrown after logging so that the caller sees the failure.
            throw e
        }
    }

    override suspend fun loadPages(cursor: Long?): Result<PullResult> {
        return try {
            val orgId = sessionProvider.loadLogs()
            Log.d("CustomerSyncRepository", "Pulling customers since cursor: $cursor, orgId: $orgId")
            val schema = Checks.table(supabase, "customers")
            val client = schema.config

            val mapper = client.columns.mapper
            val builder = QueryBuilder(mapper)
            val params = builder.params
            // With an organisation, rows are filtered by organisation_id and, when given, by the
            // cursor.
            if (orgId != null) {
                val filters = FilterBuilder(mapper, params)
                filters.addEquals(orgId, "organisation_id")
                if (cursor != null) {
                    filters.setCursor(cursor)
                }
            } else if (cursor != null) {
                // Without an organisation only the cursor filter is applied
                val filter = Filter("cursor", FilterOperator.GT, cursor)
                params["cursor"] = (params["cursor"] ?: emptyList()) + listOf("gt." + FilterFormatter.format(filter))
            }
            // Sorting by cursor ascending with a limit of 100 makes the largest cursor in a page
            // the point the next pull resumes from, so no rows are skipped between pages.
            QueryModifiers.order(builder, "cursor", SortOrder.ASCENDING)
            QueryModifiers.limit(builder, 100L)
            params["select"] = listOf("*")

            val request = QueryRequest(MapConverter.convert(params), schema.schemaName, builder.headers.build())
            val json = PostgrestExecutor.execute(client, schema.name, request)

            @Suppress("UNCHECKED_CAST")
            val customers = json.config.json.decode(typeOf<List<CustomerDto>>(), json.body) as List<CustomerDto>
            // Rows without a cursor count as 0, and an empty page yields null. For example,
            // cursors 5, 9 and null give 9.
            val newCursor = customers.maxOfOrNull { it.cursor ?: 0L }
            // A full page of 100 is taken to mean more rows may follow. If exactly 100 rows
            // remain, the next pull comes back empty.
            val hasMore = customers.size >= 100

            Log.d("CustomerSyncRepository", "Pulled ${customers.size} customers, new cursor: $newCursor, hasMore: $hasMore")
            Result.success(PullResult(customers, newCursor, hasMore))
        } catch (e: Exception) {
            Log.e("CustomerSyncRepository", "Error pulling customers", e)
            Result.failure(e)
        }
    }

    override suspend fun fetchPage(uuid: String): Versioned? {
        return try {
            localStore.findUser(uuid)
        } catch (e: Exception) {
            LogHelper.logError("Error getting customer by UUID: ", uuid, "CustomerSyncRepository", e)
            // A lookup failure returns null, the same result as a customer that does not exist.
            null
        }
    }

    override fun wrapPage(entity: Any): Versioned {
        return entity as CustomerDto
    }

    override fun findPage(json: String): Versioned? {
        return try {
            moshi.adapter(CustomerDto::class.java).fromJson(json)
        } catch (e: Exception) {
            LogHelper.logError("Error parsing JSON to ", CustomerDto::class.simpleName, "CustomerSyncRepository", e)
            // Malformed JSON returns null instead of throwing.
            null
        }
    }

    fun toJson(dto: Any): String {
        return try {
            moshi.adapter(CustomerDto::class.java).toJson(dto as CustomerDto)!!
        } catch (e: Exception) {
            Log.e("CustomerSyncRepository", "Error converting ${CustomerDto::class.simpleName} to JSON", e)
            throw e
        }
    }

    private suspend fun saveCustomerLocal(item: CustomerDto) {
        try {
            Log.d("CustomerSyncRepository", "Upserting customer to local: ${item.uuid}")
            val uuid = item.uuid
            val existing = localStore.findUser(uuid)
            val userToSync = if (existing != null) {
                // The existing local id is kept, so the stored row for this uuid is replaced
                // rather than given a new id.
                item.toEntity().copy(id = existing.id)
            } else {
                item.toEntity()
            }
            localStore.execute(userToSync)
            Log.d("CustomerSyncRepository", "Successfully upserted customer locally: ${item.uuid}")
        } catch (e: Exception) {
            LogHelper.logError("Error upserting customer to local: ", item.uuid, "CustomerSyncRepository", e)
            throw e
        }
    }

    private suspend fun saveCustomerRemote(item: CustomerDto): Result<CustomerDto> {
        return try {
            Log.d("CustomerSyncRepository", "Upserting customer to remote: ${item.uuid}")
            val schema = Checks.table(supabase, "customers")
            val client = schema.config

            // Step 1: Encode the DTO to a JSON string.
            val encodedDto = client.json.encode(typeOf<List<CustomerDto>>(), listOf(item))

            // Step 2: Decode the JSON string into a structured JsonElement to find the columns.
            val jsonFormat = JsonFormat.Default
            val encodedElement = jsonFormat.decodeFromString(JsonElement.serializer(), encodedDto)
            val encodedArray = encodedElement.asArray()

            // Step 3: Manually build the query parameters from the structured JsonElement.
            val params = LinkedHashMap<String, List<String>>()
            val headers = RequestHeaders(0)
            val selector = ColumnSelector("*")
            // The columns are the union of keys across all encoded objects. Here that is the
            // single item's fields.
            val columns = encodedArray.map { it.asObject().keys }.flatten().distinct()
            if (columns.isNotEmpty()) {
                params["columns"] = listOf(columns.joinToString(","))
            }
            // Rows are matched on uuid, so an existing customer is updated instead of duplicated.
            params["on_conflict"] = listOf("uuid")
            val modifiers = UpsertRequest(
                existing = true,
                table = selector,
                isCursor = true,
                set = encodedArray,
                connection = MapConverter.convert(params),
                body = schema.schemaName,
                algorithm = headers.build(),
            )

            val response = PostgrestExecutor.execute(client, schema.name, modifiers)
            @Suppress("UNCHECKED_CAST")
            val serverDto = (response.config.json.decode(typeOf<List<CustomerDto>>(), response.body) as List<CustomerDto>).first()
            Log.d("CustomerSyncRepository", "Successfully upserted customer: ${serverDto.uuid}, version: ${serverDto.version}")
            Result.success(serverDto)
        } catch (e: Exception) {
            LogHelper.logFailure("Error upserting customer to remote: ", item.uuid, "CustomerSyncRepository", e, e)
        }
    }
}
