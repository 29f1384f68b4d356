/*
 * Keeps receipts in step between the local database, reached through the DAO, and the remote
 * "receipts" table. Pulls run through deletePage, which returns at most 100 rows ordered by
 * cursor, and each pulled row is written locally through loadPages, which keeps the columns only
 * this device holds. Pushes run through savePages, which turns a response DTO back into an insert
 * DTO and upserts it by uuid. Outbox payloads travel as insert-DTO JSON: encode writes it,
 * findPage reads it back, and wrapPage turns it into the response DTO that savePages takes.
 * fetchPageRange records a uuid's version and lastModified as synced.
 */
package app.sync

import android.util.Log
import app.orders.store.SyncStatusDao
import app.prinezo.api.PrinezoApi2
import com.squareup.moshi.Moshi
import app.dispatch4.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Order
import net.lorsavia.zw.wiiva.data.local.entity.ReceiptEntity
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.ReceiptInsertDto
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.ReceiptResponseDto
import net.lorsavia.zw.wiiva.data.remote.supabase.mapper.toEntity
import kotlin.time.ExperimentalTime

/**
 * The Versioned-based hooks cast their argument to ReceiptResponseDto, so passing any other
 * Versioned type throws ClassCastException before any sync work starts.
 */
class ReceiptSyncRepository(
    private val client: SupabaseClient,
    private val database: SyncStatusDao,
    private val api: PrinezoApi2,
    private val moshi: Moshi
) : BaseRepository(), AccountRepository {

    /**
     * Any database failure propagates, because upsertLocal logs and then rethrows.
     */
    override suspend fun loadPages(item: Versioned) = upsertLocal(item as ReceiptResponseDto)

    /**
     * Remote failures come back as a failed Result rather than a thrown exception, except for
     * coroutine cancellation.
     */
    override suspend fun savePages(item: Versioned) = upsertRemoteEntity(item as ReceiptResponseDto)

    /** The outbox payload, an insert DTO, as the response DTO that savePages takes. */
    override fun wrapPage(item: Any): Versioned = toResponseDto(item as ReceiptInsertDto)

    @OptIn(ExperimentalTime::class)
    override suspend fun deletePage(cursor: Long?): Result<PullResult> {
        return try {
            // The return inside run leaves deletePage itself, so no query is made when
            // api.loadLogs() yields null.
            val organisationId = api.loadLogs()
                ?: run {
                    Log.w("ReceiptSyncRepository", "No organisation ID set, cannot pull receipts")
                    return Result.failure(IllegalStateException("Organisation ID not set"))
                }

            // User and session are only logged here, never checked, so the pull goes ahead even
            // when both are null.
            val user = client.auth.currentUserOrNull()
            val session = client.auth.currentSessionOrNull()

            // Log authentication state for debugging
            Log.d("ReceiptSyncRepository", "=== PULL SYNC AUTH CHECK ===")
            Log.d("ReceiptSyncRepository", "User authenticated: ${user != null}")
            Log.d("ReceiptSyncRepository", "User ID: ${user?.id}")
            Log.d("ReceiptSyncRepository", "Session exists: ${session != null}")
            Log.d("ReceiptSyncRepository", "Session expires at: ${session?.expiresAt}")
            Log.d("ReceiptSyncRepository", "Current time: ${System.currentTimeMillis()}")

            Log.d("ReceiptSyncRepository", "Pulling receipts since cursor: $cursor")

            val response = client.from("receipts")
                .select {
                    filter {
                        eq("organisation_id", organisationId)
                        // gt is strict, so the row sitting exactly at cursor is not fetched again
                        // on the next page.
                        cursor?.let {
                            gt("cursor", it)
                        }
                    }
                    order("cursor", Order.ASCENDING)
                    // 100 must stay equal to the threshold in the hasMore check below, or paging
                    // would stop early or never stop.
                    limit(100)
                }

            val remoteReceipts = response.decodeList<ReceiptResponseDto>()
            // Rows with a null cursor count as 0. Because rows are sorted ascending, the maximum
            // is the last row's cursor unless that value is null.
            val newCursor = remoteReceipts.maxOfOrNull { it.cursor ?: 0L }
            // A page of exactly 100 rows reports hasMore even when nothing newer remains, and the
            // next pull then returns an empty page.
            val hasMore = remoteReceipts.size >= 100

            Log.d(
                "ReceiptSyncRepository",
                "Pulled ${remoteReceipts.size} receipts, new cursor: $newCursor, hasMore: $hasMore"
            )

            Result.success(PullResult(remoteReceipts, newCursor, hasMore))
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation still propagates instead of being
            // turned into a failed Result.
            if (e is kotlinx.coroutines.CancellationException) throw e
            Log.e("ReceiptSyncRepository", "Error pulling receipts", e)
            Result.failure(e)
        }
    }

    /**
     * Copies every field except id and cursor, which the insert DTO does not carry, and returns
     * the row as stored remotely, including the version held there.
     */
    suspend fun upsertRemoteEntity(entity: ReceiptResponseDto): Result<ReceiptResponseDto> {
        return try {
            Log.d("ReceiptSyncRepository", "Upserting receipt to remote: ${entity.uuid}")

            // Convert ReceiptResponseDto to ReceiptInsertDto for remote operations
            val insertDto = ReceiptInsertDto(
                uuid = entity.uuid,
                organisationId = entity.organisationId,
                deviceUUID = entity.deviceUUID,
                integrationUniqueKey = entity.integrationUniqueKey,
                integrationSource = entity.integrationSource,
                externalId = entity.externalId,
                storeId = entity.storeId,
                receiptType = entity.receiptType,
                receiptCurrency = entity.receiptCurrency,
                receiptCounter = entity.receiptCounter,
                receiptGlobalNo = entity.receiptGlobalNo,
                originalReceiptGlobalNo = entity.originalReceiptGlobalNo,
                invoiceNo = entity.invoiceNo,
                receiptDate = entity.receiptDate,
                receiptLinesTaxInclusive = entity.receiptLinesTaxInclusive,
                receiptTotal = entity.receiptTotal,
                receiptPrintForm = entity.receiptPrintForm,
                receiptNotes = entity.receiptNotes,
                buyerDataJson = entity.buyerDataJson,
                creditDebitNoteJson = entity.creditDebitNoteJson,
                receiptLinesJson = entity.receiptLinesJson,
                receiptTaxesJson = entity.receiptTaxesJson,
                receiptPaymentsJson = entity.receiptPaymentsJson,
                receiptDeviceSignatureJson = entity.receiptDeviceSignatureJson,
                fiscalDayNo = entity.fiscalDayNo,
                validationErrorsJson = entity.validationErrorsJson,
                status = entity.status,
                serverReceiptId = entity.serverReceiptId,
                submissionDate = entity.submissionDate,
                serverDate = entity.serverDate,
                errorMessage = entity.errorMessage,
                version = entity.version,
                lastModified = entity.lastModified,
                updatedBy = entity.updatedBy,
                cashierUuid = entity.cashierUuid,
                cashierName = entity.cashierName
            )

            // Explicit auth check before upsert
            val user = client.auth.currentUserOrNull()
            // This waits for auth initialisation but does not read the user again; the session
            // check below decides whether the push goes ahead.
            if (user == null) {
                Log.w("ReceiptSyncRepository", "User not authenticated, cannot upsert receipt")
                client.auth.awaitInitialization()
            }

            val sessionCheck = client.auth.currentSessionOrNull()
            // Without a session the method fails before any network call is made.
            if (sessionCheck == null) {
                Log.w("ReceiptSyncRepository", "Failed to refresh session, cannot upsert receipt")
                return Result.failure<ReceiptResponseDto>(IllegalStateException("User not authenticated"))
            }

            val response = client.from("receipts")
                .upsert(listOf(insertDto)) {
                    // A row with the same uuid is updated instead of duplicated, and select()
                    // makes the response carry the stored row.
                    onConflict = "uuid"
                    select()
                }

            // single() throws when the response holds zero rows or more than one; the catch below
            // turns that into a failed Result.
            val result = response.decodeList<ReceiptResponseDto>().single()
            Log.d(
                "ReceiptSyncRepository",
                "Successfully upserted receipt: ${result.uuid}, version: ${result.version}"
            )
            Result.success(result)
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            Log.e("ReceiptSyncRepository", "Error upserting receipt to remote: ${entity.uuid}", e)
            Result.failure(e)
        }
    }

    /**
     * Unlike fetchPage, errors are logged and rethrown here, so the caller sees every database
     * failure.
     */
    suspend fun upsertLocal(entity: ReceiptResponseDto) {
        try {
            Log.d("ReceiptSyncRepository", "Upserting receipt to local: ${entity.uuid}")

            // This lookup decides between merging into an existing row and inserting a new one.
            val existing = database.getReceiptByUuid(entity.uuid)
            Log.d(
                "ReceiptSyncRepository",
                "Existing receipt: id=${existing?.id}, version=${existing?.version}, notes=${existing?.receiptNotes}"
            )
            Log.d(
                "ReceiptSyncRepository",
                "Remote receipt: version=${entity.version}, notes=${entity.receiptNotes}"
            )

            // No version is compared, so the remote values of the shared columns replace local
            // ones even when the remote version is lower. Keeping existing.id makes the upsert hit
            // the same local row.
            if (existing != null) {
                // Update existing record (even if versions are the same); the columns that the
                // cloud row doesn't carry stay as this device holds them
                val updated = entity.toEntity().copy(
                    id = existing.id, customerUuid = existing.customerUuid, balanceAccountUuid = existing.balanceAccountUuid,
                    proformaNumber = existing.proformaNumber, unknownStatusPayload = existing.unknownStatusPayload,
                    unknownResolution = existing.unknownResolution, unknownResolvedAt = existing.unknownResolvedAt,
                    prinezoValidationErrors = existing.prinezoValidationErrors, vatInclusionMethod = existing.vatInclusionMethod
                )
                Log.d(
                    "ReceiptSyncRepository",
                    "Updating existing receipt with id=${existing.id}"
                )
                database.upsertReceipt(updated)
            } else {
                // Insert new record
                Log.d("ReceiptSyncRepository", "Inserting new receipt")
                // A new row holds only what toEntity produces, with nothing merged from local
                // state.
                database.upsertReceipt(entity.toEntity())
            }

            // Verify the update
            val afterUpdate = database.getReceiptByUuid(entity.uuid)
            Log.d(
                "ReceiptSyncRepository",
                "After upsert: id=${afterUpdate?.id}, version=${afterUpdate?.version}, notes=${afterUpdate?.receiptNotes}"
            )

            Log.d("ReceiptSyncRepository", "Successfully upserted receipt locally: ${entity.uuid}")
        } catch (e: Exception) {
            Log.e("ReceiptSyncRepository", "Error upserting receipt to local: ${entity.uuid}", e)
            throw e
        }
    }

    /**
     * A DAO error also gives null, so null can mean either that no row exists or that the read
     * failed.
     */
    override suspend fun fetchPage(uuid: String): ReceiptEntity? {
        return try {
            val result = database.getReceiptByUuid(uuid)
            result
        } catch (e: Exception) {
            Log.e("ReceiptSyncRepository", "Error getting receipt by UUID: $uuid", e)
            null
        }
    }

    /**
     * Hands uuid, version and lastModified straight to markReceiptSynced; any error is logged and
     * rethrown.
     */
    override suspend fun fetchPageRange(uuid: String, version: Int, lastModified: Long) {
        try {
            Log.d(
                "ReceiptSyncRepository",
                "Marking receipt as synced: $uuid, version: $version"
            )
            database.markReceiptSynced(uuid, version, lastModified)
            Log.d("ReceiptSyncRepository", "Successfully marked receipt as synced: $uuid")
        } catch (e: Exception) {
            Log.e("ReceiptSyncRepository", "Error marking receipt as synced: $uuid", e)
            throw e
        }
    }

    /**
     * Serialisation errors are rethrown after logging, so a payload that cannot be written never
     * yields a string.
     */
    fun encode(dto: ReceiptInsertDto): String {
        return try {
            moshi.adapter(ReceiptInsertDto::class.java).toJson(dto)
        } catch (e: Exception) {
            Log.e("ReceiptSyncRepository", "Error converting ${ReceiptInsertDto::class.simpleName} to JSON", e)
            throw e
        }
    }

    /**
     * Malformed JSON gives null instead of an exception, so callers must handle null. encode, by
     * contrast, rethrows.
     */
    override fun findPage(json: String): ReceiptInsertDto? {
        // Moshi's fromJson also returns null for the JSON literal null, so a null result does not
        // always mean an exception was caught.
        return try {
            moshi.adapter(ReceiptInsertDto::class.java).fromJson(json)
        } catch (e: Exception) {
            Log.e("ReceiptSyncRepository", "Error parsing JSON to ${ReceiptInsertDto::class.simpleName}", e)
            null
        }
    }

    companion object {
    /**
     * id and cursor start as null because an insert DTO carries neither; they are filled in from
     * the server.
     */
    @JvmStatic
    fun toResponseDto(dto: ReceiptInsertDto): ReceiptResponseDto = with(dto) {
        // The fields copied here are the same set that upsertRemoteEntity copies back into an
        // insert DTO. A payload that goes through wrapPage and then savePages therefore reaches
        // the upsert with the same field values.
        ReceiptResponseDto(
            cursor = null,
            uuid = this.uuid,
            organisationId = this.organisationId,
            deviceUUID = this.deviceUUID,
            integrationUniqueKey = this.integrationUniqueKey,
            integrationSource = this.integrationSource,
            externalId = this.externalId,
            storeId = this.storeId,
            receiptType = this.receiptType,
            receiptCurrency = this.receiptCurrency,
            receiptCounter = this.receiptCounter,
            receiptGlobalNo = this.receiptGlobalNo,
            invoiceNo = this.invoiceNo,
            receiptDate = this.receiptDate,
            receiptLinesTaxInclusive = this.receiptLinesTaxInclusive,
            receiptTotal = this.receiptTotal,
            receiptPrintForm = this.receiptPrintForm,
            receiptNotes = this.receiptNotes,
            originalReceiptGlobalNo = this.originalReceiptGlobalNo,
            buyerDataJson = this.buyerDataJson,
            creditDebitNoteJson = this.creditDebitNoteJson,
            receiptLinesJson = this.receiptLinesJson,
            receiptTaxesJson = this.receiptTaxesJson,
            receiptPaymentsJson = this.receiptPaymentsJson,
            receiptDeviceSignatureJson = this.receiptDeviceSignatureJson,
            fiscalDayNo = this.fiscalDayNo,
            validationErrorsJson = this.validationErrorsJson,
            status = this.status,
            serverReceiptId = this.serverReceiptId,
            submissionDate = this.submissionDate,
            serverDate = this.serverDate,
            errorMessage = this.errorMessage,
            id = null,
            version = this.version,
            lastModified = this.lastModified,
            updatedBy = this.updatedBy,
            cashierUuid = this.cashierUuid,
            cashierName = this.cashierName
        )
    }
    }
}
