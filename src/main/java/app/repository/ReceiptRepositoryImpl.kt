/*
 * Stores, reads, signs and queues point-of-sale receipts against the local Room database.
 * insertReceipt turns a domain Receipt into a row entity, with nested objects and lists serialised
 * to JSON, and entityToReceipt at the bottom turns rows back. saveReceipt and updateReceipt write
 * inside a database transaction and then queue the row in the outbox, where a sync process can
 * pick it up for upload. signReceipt chains each receipt to the last stored receipt of the same
 * fiscal day by adding that receipt's Base64 hash to the signed text. Because of this chain, a
 * signed receipt must be saved before the next one in that day is signed. generateQrCode builds
 * verification data only for fiscalised receipts that carry a signature.
 */
package app.repository

import android.util.Log
import androidx.room.withTransaction
import app.certificates.CertificateManager
import app.certificates.JsonUtils
import app.prinezo.api.PrinezoDayApi
import app.prinezo.api.PrinezoApi2
import app.prinezo.api.ReceiptRepository
import app.ui.screens.ReceiptsSummary as ReceiptSummary
import app.balance.SequenceIncrementer
import io.github.jan.supabase.auth.auth
import app.sync.OutboxDao
import app.sync.OutboxEntity
import app.sync.OutboxOperation
import app.sync.ReceiptSyncRepository
import app.dispatch4.SupabaseClient
import javax.inject.Inject
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import app.orders.store.SyncStatusDao
import net.lorsavia.zw.wiiva.data.local.entity.ReceiptEntity
import net.lorsavia.zw.wiiva.data.remote.supabase.mapper.toSupabaseInsertDto
import net.lorsavia.zw.wiiva.domain.model.ValidationError
import net.lorsavia.zw.wiiva.domain.model.VatInclusionMethod
import net.lorsavia.zw.wiiva.domain.model.prinezo.Buyer
import net.lorsavia.zw.wiiva.domain.model.prinezo.CreditDebitNote
import net.lorsavia.zw.wiiva.domain.model.prinezo.IntegrationKeyGenerator
import net.lorsavia.zw.wiiva.domain.model.prinezo.Payment
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptIntegrationSources
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptTax
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureData
import net.lorsavia.zw.wiiva.domain.model.prinezo.generateQrData
import java.math.BigDecimal
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.Signature
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flow

/**
 * Implementation of [ReceiptRepository] backed by the local Room database.
 */
class ReceiptRepositoryImpl @Inject constructor(
    private val receiptDao: SyncStatusDao,
    private val certificateManager: CertificateManager,
    private val certificateRepository: NetworkDependencies,
    private val preferencesRepository: PrinezoApi2,
    deviceRepository: PrinezoDayApi,
    private val cursorSequenceService: SequenceIncrementer,
    private val outboxDao: OutboxDao,
    private val receiptSyncRepository: ReceiptSyncRepository,
    private val database: AppDatabase,
    private val supabaseClient: SupabaseClient
) : ReceiptRepository {

    /**
     * Helper to add entity to outbox
     */
    private suspend fun addToOutbox(entity: ReceiptEntity, operation: OutboxOperation) {
        // The whole body is guarded, so any failure while building or writing the outbox entry is
        // only logged. The caller's save or update still completes, and the row stays local with
        // nothing queued for it.
        try {
            // The device id comes from preferences. The customer id is the signed-in Supabase
            // user's id, or null when there is no session, and it is stored as updatedBy.
            val deviceId = preferencesRepository.getDeviceUuid()
            val customerId = supabaseClient.auth.currentUserOrNull()?.id

            // The payload is a snapshot of the entity as it is now. Any later change to the row
            // needs another call to this method before the new values are queued.
            val dto = entity.toSupabaseInsertDto()
            val payload = receiptSyncRepository.encode(dto)

            // baseVersion and baseLastModified record which version and modification time of the
            // row the payload was built from.
            val outboxEntry = OutboxEntity(
                entityUuid = entity.uuid,
                entityType = "receipt",
                operation = operation,
                payload = payload,
                baseVersion = entity.version,
                baseLastModified = entity.lastModified,
                updatedBy = customerId,
                deviceUUID = deviceId,
                createdAt = System.currentTimeMillis()
            )

            // Reuse the id of an existing outbox entry for this receipt
            val existing = outboxDao.updateUuidField(entity.uuid, "receipt")
            // When an entry for this uuid and type "receipt" is found, the new entry takes over
            // its id and replaces it. Several edits made before a sync therefore leave one queued
            // payload, not one per edit.
            if (existing != null) {
                outboxDao.update(
                    outboxEntry.copy(
                        id = existing.id
                    )
                )
            } else {
                // No earlier entry was found, so a new one is inserted.
                outboxDao.insert(outboxEntry)
            }
            Log.d("ReceiptRepositoryImpl", "Added receipt ${entity.uuid} to outbox (${operation.name})")
        } catch (e: Exception) {
            Log.e("ReceiptRepositoryImpl", "Failed to add receipt to outbox: ${entity.uuid}", e)
        }
    }

    /**
     * The nullable receiver lets each finder pass the DAO result straight through: a missing row
     * gives null instead of failing in entityToReceipt.
     */
    @JvmName("toReceiptOrNull") // ReceiptRepository.toReceipt(entity) has the same JVM signature
    fun ReceiptEntity?.toReceipt(): Receipt? = this?.entityToReceipt()

    /**
     * Generates QR code data for a receipt
     * @param receipt The receipt to generate QR data for
     * @return QR code data string or null if requirements are not met
     */
    override suspend fun generateQrCode(receipt: Receipt): String? {
        // Only generate QR code for fiscalised receipts
        if (receipt.status != ReceiptStatus.FISCALISED) {
            // Drafts, pending and every other non-fiscalised status yield null. A missing
            // signature or a missing stored device id also yields null, so callers must treat null
            // as "no QR available" rather than as an error.
            return null
        }

        // Get the device signature
        val signature = receipt.receiptDeviceSignature ?: return null

        // Get device ID for QR code
        val deviceId = preferencesRepository.getDeviceId() ?: return null

        // QR base URL with exactly one trailing slash
        val qrUrl = preferencesRepository.getQrUrl().trimEnd('/') + "/"

        // Format receipt date as ddMMyyyy
        val receiptDate = java.text.SimpleDateFormat("ddMMyyyy", java.util.Locale.US)
            .format(receipt.receiptDate)

        // Device ID and global number are zero-padded to 10 digits
        return qrUrl + deviceId.toString().padStart(10, '0') + receiptDate +
            receipt.receiptGlobalNo.toString().padStart(10, '0') + signature.generateQrData()
    }

    /**
     * Computes the cryptographic signature for a receipt following PRINEZO specifications
     */
    private suspend fun computeSignature(
        receipt: Receipt,
        deviceId: Int,
        previousHash: String?
    ): SignatureData {
        // Build the canonical signature string
        val dataToSign = buildString {
            // Device ID
            append(deviceId)
            // The signed text is a plain concatenation with no separators, so the order of these
            // appends defines it. Moving or dropping any field changes every signature produced
            // from then on.
            Log.d("ReceiptRepositoryImpl", "Signature data - deviceId: $deviceId")

            // Receipt Type (uppercase)
            val receiptType = receipt.receiptType.toString().uppercase()
            // Uppercasing makes the text independent of the letter case in which the type prints
            // itself.
            append(receiptType)
            Log.d("ReceiptRepositoryImpl", "Signature data - receiptType: $receiptType")

            // Receipt Currency (uppercase)
            val currency = receipt.receiptCurrency.uppercase()
            // The currency is uppercased for the same reason, so "usd" and "USD" sign identically.
            append(currency)
            Log.d("ReceiptRepositoryImpl", "Signature data - receiptCurrency: $currency")

            // Receipt Global Number
            append(receipt.receiptGlobalNo)
            // The global number goes in as a plain decimal with no padding, unlike the ten-digit
            // form used in the QR data.
            Log.d("ReceiptRepositoryImpl", "Signature data - receiptGlobalNo: ${receipt.receiptGlobalNo}")

            // Receipt Date in "yyyy-MM-dd'T'HH:mm:ss" format
            val receiptDate = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US)
                .format(receipt.receiptDate)
            // No time zone is set on the formatter, so it uses the JVM default zone. The same
            // receipt therefore yields different text on devices set to different zones.
            append(receiptDate)
            Log.d("ReceiptRepositoryImpl", "Signature data - receiptDate: $receiptDate")

            // Receipt Total (in cents as integer)
            val totalInCents = (receipt.receiptTotal * BigDecimal("100")).toLong()
            // The multiply-then-toLong step truncates any fraction beyond cents rather than
            // rounding it: 12.345 becomes 1234.5 and then 1234. A negative total keeps its sign,
            // so -5.50 becomes -550.
            append(totalInCents)
            Log.d("ReceiptRepositoryImpl", "Signature data - receiptTotal in cents: $totalInCents")

            // Process each tax (sorted by taxId)
            val sortedTaxes = receipt.receiptTaxes.sortedBy { it.taxId }
            Log.d("ReceiptRepositoryImpl", "Processing ${receipt.receiptTaxes.size} taxes")
            // Sorting by taxId makes the text independent of the order of taxes on the receipt.
            // sortedBy is stable, so taxes with equal ids keep their input order.
            sortedTaxes.forEach { tax ->
                Log.d("ReceiptRepositoryImpl", "Processing tax - ID: ${tax.taxId}, Percent: ${tax.taxPercent}")

                // Format tax percentage: use integer format for whole numbers, otherwise 2 decimal places
                val taxPercent = if (tax.taxPercent == null) {
                    ""
                } else {
                    val percent = tax.taxPercent
                    // Check if it's a whole number (no decimal part)
                    val isWholeNumber = percent.remainder(BigDecimal.ONE).compareTo(BigDecimal.ZERO) == 0
                    // Examples: 15 gives "15.00", 0 gives "0.00", 14.5 gives "14.50", and 8.125
                    // rounds HALF_UP to "8.13". A null percent contributes an empty string, so
                    // that tax adds only its two amounts.
                    if (isWholeNumber) {
                        // Format as integer with ".00"
                        "${percent.toInt()}.00"
                    } else {
                        // Format with 2 decimal places
                        percent.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString()
                    }
                }
                // The percent is followed directly by the cent amounts, with nothing between them.
                append(taxPercent)
                Log.d("ReceiptRepositoryImpl", "Tax percent formatted: '$taxPercent'")

                // Tax amount (in cents)
                val taxAmountInCents = (tax.taxAmount * BigDecimal("100")).toLong()
                // The tax amount is converted the same way as the total, so 2.25 becomes 225.
                append(taxAmountInCents)
                Log.d("ReceiptRepositoryImpl", "Tax amount in cents: $taxAmountInCents")

                // Sales amount with tax (in cents)
                val salesAmountInCents = (tax.salesAmountWithTax * BigDecimal("100")).toLong()
                // The sales amount including tax is converted the same way, truncated to whole
                // cents.
                append(salesAmountInCents)
                Log.d("ReceiptRepositoryImpl", "Sales amount with tax in cents: $salesAmountInCents")
            }

            // Previous receipt hash (if exists)
            if (previousHash != null) {
                // This is the Base64 text produced by findPreviousHash, appended as characters
                // rather than raw bytes. The first receipt of a fiscal day has no previous hash
                // and adds nothing here.
                append(previousHash)
                Log.d("ReceiptRepositoryImpl", "Previous receipt hash: $previousHash")
            }
        }

        Log.d("ReceiptRepositoryImpl", "Final signature data: $dataToSign")

        // Debug: Log key components for hash verification
        Log.d("ReceiptRepositoryImpl", "=== SIGNATURE DEBUG ===")
        Log.d("ReceiptRepositoryImpl", "Device ID: $deviceId")
        Log.d("ReceiptRepositoryImpl", "Receipt Global No: ${receipt.receiptGlobalNo}")
        Log.d("ReceiptRepositoryImpl", "Receipt Counter: ${receipt.receiptCounter}")
        Log.d("ReceiptRepositoryImpl", "Fiscal Day No: ${receipt.fiscalDayNo}")
        Log.d("ReceiptRepositoryImpl", "Previous Hash Present: ${previousHash != null}")
        Log.d("ReceiptRepositoryImpl", "Data to sign length: ${dataToSign.length}")
        Log.d("ReceiptRepositoryImpl", "Data to sign: $dataToSign")
        Log.d("ReceiptRepositoryImpl", "======================")

        // The device must be registered and hold a certificate before signing
        if (preferencesRepository.getDeviceId() == null || certificateRepository.getDeviceCertificate() == null) {
            // The certificate check runs only after the text has been built. A missing device id
            // or certificate fails here, and signReceipt logs the error and rethrows it.
            throw IllegalStateException("Device certificate not found")
        }

        // Compute SHA-256 hash of the data
        val dataBytes = dataToSign.toByteArray(StandardCharsets.UTF_8)
        // The hash is SHA-256 over exactly the UTF-8 bytes that are signed. findPreviousHash later
        // encodes it as Base64 so the next receipt can chain on it.
        val digest = MessageDigest.getInstance("SHA-256")
        val hash = digest.digest(dataBytes)

        // The device's own key pair, stored with its certificate
        val keyPair = certificateManager.loadKeyPair() ?: run {
            // A missing key pair stops signing with an exception instead of returning an unsigned
            // result.
            throw IllegalStateException("Private key not available for signing")
        }

        // Sign the data using the private key
        val privateKey = keyPair.private ?: run {
            throw IllegalStateException("Private key not available for signing")
        }
        // SHA256withECDSA hashes the input itself, so the signature covers dataBytes, not the
        // separate hash computed above. The private key must be an EC key, or initSign throws
        // InvalidKeyException.
        val signature = Signature.getInstance("SHA256withECDSA").apply {
            initSign(privateKey)
            update(dataBytes)
        }.sign()

        // Both fields are raw byte arrays. insertReceipt serialises them to JSON, and
        // entityToReceipt reads them back.
        return SignatureData(
            hash = hash,
            signature = signature
        )
    }

    override suspend fun findByGlobalNo(globalNo: Int): Receipt? {
        // Returns null when no row has this global number.
        return receiptDao.findByGlobalNo(globalNo).toReceipt()
    }

    override suspend fun findPreviousHash(fiscalDayNo: Int): String? {
        // "Last" is whatever the DAO query picks for this fiscal day; no status filter is applied
        // here. The status is only logged.
        Log.d("ReceiptRepositoryImpl", "Looking for last receipt in fiscal day: $fiscalDayNo")
        val lastReceipt = receiptDao.findLastInFiscalDay(fiscalDayNo).toReceipt()
        Log.d(
            "ReceiptRepositoryImpl",
            "Found last receipt: ${lastReceipt?.receiptGlobalNo} with status: ${lastReceipt?.status}"
        )

        // A 32-byte SHA-256 hash encodes to 44 characters. NO_WRAP omits the trailing newline that
        // the default flags would add; that newline would otherwise become part of the next
        // receipt's signed text.
        val previousHash = lastReceipt?.receiptDeviceSignature?.hash?.let {
            android.util.Base64.encodeToString(
                it,
                android.util.Base64.NO_WRAP
            )
        }
        if (previousHash != null) {
            Log.d("ReceiptRepositoryImpl", "Returning previous receipt hash: $previousHash")
        } else {
            Log.d("ReceiptRepositoryImpl", "No previous receipt hash found (first receipt in fiscal day)")
        }

        return previousHash // null if no previous receipts
    }

    override suspend fun findByIndex(index: Int): Receipt? {
        // A negative index is read as a negated row id. The minus applies after toLong, so -7
        // looks up id 7, and even Int.MIN_VALUE maps to a positive Long without overflow. Zero and
        // positive values go to the index query.
        if (index < 0) return findById(-index.toLong())
        return receiptDao.findByIndex(index).toReceipt()
    }

    override suspend fun findById(id: Long): Receipt? {
        return receiptDao.findById(id).toReceipt()
    }

    override suspend fun findByUuid(uuid: String): Receipt? {
        return receiptDao.findByUuid(uuid).toReceipt()
    }

    override fun observeByStatus(status: ReceiptStatus): Flow<List<Receipt>> {
        // Statuses are matched by enum name, as insertReceipt stores them. Each emission is
        // converted in full, and if entityToReceipt throws on any row, the flow ends with that
        // error.
        return receiptDao.observeByStatus(status.name)
            .map { list -> list.map { it.entityToReceipt() } }
    }

    /** observeByStatus under the name that the pending-invoices list reads it by. */
    fun getReceiptsByStatus(status: ReceiptStatus): Flow<List<Receipt>> = observeByStatus(status)

    override fun getReceiptsByReference(originalReceiptGlobalNo: Int): Flow<List<Receipt>> = flow {
        // The flow builder runs the query once per collection. Unlike the observe methods, it does
        // not emit again when the table changes; collecting it again reruns the query.
        emit(receiptDao.findNotesForReceipt(originalReceiptGlobalNo).map { it.entityToReceipt() })
    }

    override suspend fun findByFiscalDayAndStatuses(fiscalDayNo: Int, statuses: List<ReceiptStatus>): List<Receipt> {
        // Statuses are passed as enum names. An empty list is handed to the DAO as it is.
        return receiptDao.findByFiscalDayAndStatuses(
            fiscalDayNo,
            statuses.map { it.name }
        ).map { it.entityToReceipt() }
    }

    override fun observeInDateRange(fromDate: Date, toDate: Date, status: ReceiptStatus?): Flow<List<Receipt>> {
        // A null status means no status filter. Both bounds are epoch milliseconds, the same unit
        // in which insertReceipt stores receiptDate.
        val flow = if (status != null) {
            receiptDao.observeInDateRange(fromDate.time, toDate.time, status.name)
        } else {
            receiptDao.observeInDateRange(fromDate.time, toDate.time)
        }

        return flow.map { list -> list.map { it.entityToReceipt() } }
    }

    override suspend fun getSummary(): ReceiptSummary {
        // The copy is positional, through component1 to component12. It relies on both types
        // declaring the same twelve fields in the same order, and reordering either one would
        // silently swap values of matching types.
        val summary = receiptDao.getSummary()
        // Copy the summary row field by field into the domain summary
        return ReceiptSummary(
            summary.component1(),
            summary.component2(),
            summary.component3(),
            summary.component4(),
            summary.component5(),
            summary.component6(),
            summary.component7(),
            summary.component8(),
            summary.component9(),
            summary.component10(),
            summary.component11(),
            summary.component12()
        )
    }

    override suspend fun getReceiptSummary(fromDate: Date, toDate: Date): ReceiptSummary =
        receiptDao.getReceiptSummary(fromDate.time, toDate.time).run {
            // Same positional twelve-field copy as getSummary, applied to the date-bounded summary
            // row.
            ReceiptSummary(component1(), component2(), component3(), component4(), component5(), component6(),
                component7(), component8(), component9(), component10(), component11(), component12())
        }

    override suspend fun importReceipts(receipts: List<Receipt>): InsertResult {
        // Converts every receipt to an entity and writes them in one batch. The counts returned
        // come from the DAO's insert result; the only counts this method builds itself are for the
        // empty case and the failure case.
        android.util.Log.d("ReceiptRepository", "Starting import of ${receipts.size} receipts (insert-only mode)")

        // Empty input returns an all-zero result without touching the database.
        if (receipts.isEmpty()) {
            android.util.Log.d("ReceiptRepository", "No receipts to import, returning early")
            return InsertResult(
                totalSubmitted = 0,
                insertedCount = 0,
                duplicateCount = 0,
                insertedIds = emptyList<Long>(),
                errorMessage = null
            )
        }

        try {
            // Log source distribution for debugging
            val sourceDistribution = receipts.groupBy { it.integrationSource }
            android.util.Log.d(
                "ReceiptRepository",
                "Receipt sources: ${sourceDistribution.mapValues { it.value.size }}"
            )

            // Convert all receipts to entities
            val entities = receipts.map { insertReceipt(it) }

            // Each entity comes from insertReceipt, so receipts without a uuid get a fresh random
            // one, and customer and device ids are taken from current preferences, not from the
            // imported data.
            android.util.Log.d("ReceiptRepository", "Converted ${entities.size} receipts to entities")
            android.util.Log.d("ReceiptRepository", "Sample unique keys: ${entities.take(3).map { it.integrationUniqueKey }}")
            android.util.Log.d("ReceiptRepository", "Sample invoice numbers: ${entities.take(3).map { it.invoiceNo }}")

            // Insert; receipts that already exist are skipped
            android.util.Log.d("ReceiptRepository", "Starting insert operation...")
            val startInsertTime = System.currentTimeMillis()
            // The batch result is returned unchanged to the caller; this method adds nothing to
            // its counts.
            val insertResult = receiptDao.insertBatch(entities)
            val endInsertTime = System.currentTimeMillis()
            android.util.Log.d("ReceiptRepository", "Insert completed in ${endInsertTime - startInsertTime}ms")

            val insertedIds = insertResult.insertedIds
            android.util.Log.i(
                "ReceiptRepository",
                """
            Import completed successfully:
            - Total submitted: ${insertResult.totalSubmitted}
            - Successfully inserted: ${insertResult.insertedCount}
            - Skipped (already exist): ${insertResult.duplicateCount}
            - Inserted IDs: ${insertedIds.take(5)}${if (insertedIds.size > 5) "..." else ""}
        """.trimIndent()
            )

            // This block only logs; it does not alter the returned result.
            val skippedCount = insertResult.duplicateCount
            if (skippedCount > 0) {
                android.util.Log.d("ReceiptRepository", "$skippedCount receipts were skipped because they already exist")
                val skippedEntities = entities.filterIndexed { index, _ -> index < entities.size && skippedCount > 0 }
                val skippedKeys = skippedEntities.take(3).map { it.integrationUniqueKey }
                if (skippedKeys.isNotEmpty()) {
                    android.util.Log.d("ReceiptRepository", "Sample skipped receipt keys: $skippedKeys")
                }
            }
            return insertResult
        } catch (e: Exception) {
            // Any exception, whether in conversion or insertion, is caught here. The result then
            // reports every receipt as submitted, none inserted and the message text, so callers
            // must check errorMessage instead of catching an exception.
            android.util.Log.e("ReceiptRepository", "Error importing receipts", e)
            android.util.Log.e("ReceiptRepository", "Failed receipts breakdown:")
            receipts.forEachIndexed { index, receipt ->
                android.util.Log.e(
                    "ReceiptRepository",
                    "  [$index] ${receipt.integrationSource}:${receipt.invoiceNo} (${receipt.integrationUniqueKey})"
                )
            }
            return InsertResult(
                totalSubmitted = receipts.size,
                insertedCount = 0,
                duplicateCount = 0,
                insertedIds = emptyList<Long>(),
                errorMessage = "Import failed: ${e.message}"
            )
        }
    }

    override suspend fun saveReceipt(receipt: Receipt): Long {
        // The row insert and the outbox write run in one transaction. addToOutbox catches its own
        // errors, so an outbox failure does not roll back the insert.
        return database.withTransaction {
            val entity = insertReceipt(receipt)
            // A receipt without an id is built with id 0. The id that insert returns is copied
            // onto the entity so that the queued payload carries the stored row's id.
            val id = receiptDao.insert(entity)
            // Queue for upload
            addToOutbox(entity.copy(id = id), OutboxOperation.UPSERT)
            // The id is the transaction block's value, and it becomes saveReceipt's return value.
            id
        }
    }

    override suspend fun insertReceipt(receipt: Receipt): ReceiptEntity {
        // Only builds the entity; nothing is written here. saveReceipt, importReceipts and
        // updateReceipt do the writing.
        val buyerDataJson = receipt.buyerData?.let { JsonUtils.toJson(Buyer::class.java, it) }
        val creditDebitNoteJson = receipt.creditDebitNote?.let { JsonUtils.toJson(CreditDebitNote::class.java, it) }
        val receiptLinesJson = JsonUtils.toJsonList(ReceiptLine::class.java, receipt.receiptLines)
        val receiptTaxesJson = JsonUtils.toJsonList(ReceiptTax::class.java, receipt.receiptTaxes)
        val receiptPaymentsJson = JsonUtils.toJsonList(Payment::class.java, receipt.receiptPayments)
        val signatureJson = JsonUtils.toJson(SignatureData::class.java, receipt.receiptDeviceSignature)
        val validationErrorsJson = JsonUtils.toJsonList(
            ValidationError::class.java,
            receipt.validationErrors ?: emptyList()
        )
        // An existing uuid is kept, so rebuilding a stored receipt maps it to the same identity.
        val uuid = receipt.uuid ?: java.util.UUID.randomUUID().toString()
        // When the receipt has no source, the key generator receives FISCALAPP, and the source
        // column below defaults to the same text.
        val integrationUniqueKey = receipt.integrationUniqueKey ?: IntegrationKeyGenerator.generateUniqueKey(
            receipt.integrationSource ?: ReceiptIntegrationSources.FISCALAPP,
            receipt.externalId,
            receipt.invoiceNo,
            receipt.storeId,
            uuid
        )
        // Customer and device ids come from preferences at build time, not from the receipt. An
        // update made on another device therefore re-stamps the row with that device's ids.
        val customerId = preferencesRepository.getCustomerId()
        val deviceId = preferencesRepository.getDeviceUuid()
        val now = System.currentTimeMillis()

        // Pending receipts without a submission date are stamped with the current time
        val submissionDate = if (receipt.status == ReceiptStatus.PENDING && receipt.submissionDate == null) {
            // Example: a PENDING receipt with no submission date gets the current time. A PENDING
            // receipt that already has a date keeps it, and any other status keeps its date or
            // stays null.
            System.currentTimeMillis()
        } else {
            receipt.submissionDate?.time
        }

        // The constructor arguments are positional up to the timestamp, so their order must match
        // ReceiptEntity exactly; swapping two adjacent strings would compile and store wrong data.
        // updateReceipt replaces id and version on the built copy.
        return ReceiptEntity(
            receipt.id ?: 0L,
            uuid,
            integrationUniqueKey,
            receipt.integrationSource?.toString() ?: "FISCALAPP",
            receipt.externalId,
            receipt.storeId,
            receipt.receiptType.name,
            receipt.receiptCurrency,
            receipt.receiptCounter,
            receipt.receiptGlobalNo,
            receipt.invoiceNo,
            receipt.receiptDate.time,
            receipt.receiptLinesTaxInclusive,
            receipt.receiptTotal,
            receipt.receiptPrintForm,
            receipt.receiptNotes,
            receipt.creditDebitNote?.receiptGlobalNo,
            buyerDataJson,
            creditDebitNoteJson,
            receiptLinesJson,
            receiptTaxesJson,
            receiptPaymentsJson,
            signatureJson,
            receipt.fiscalDayNo,
            validationErrorsJson,
            receipt.status.name,
            receipt.serverReceiptId,
            submissionDate,
            receipt.serverDate?.time,
            receipt.errorMessage,
            customerId,
            deviceId,
            null,
            1,
            now,
            cashierUuid = receipt.cashierUuid,
            cashierName = receipt.cashierName,
            proformaNumber = receipt.proformaNumber,
            unknownStatusPayload = receipt.unknownStatusPayload,
            unknownResolvedAt = receipt.unknownResolvedAt?.time,
            unknownResolution = receipt.unknownResolution,
            prinezoValidationErrors = receipt.prinezoValidationErrors,
            vatInclusionMethod = receipt.vatInclusionMethod?.name
        )
    }

    /**
     * Returns a signed copy without saving it. findPreviousHash reads stored rows, so the caller
     * must save this result before signing the next receipt of the same fiscal day, or that
     * receipt will chain to an older hash.
     */
    override suspend fun signReceipt(receipt: Receipt): Receipt {
        try {
            // Get device ID
            val deviceId = preferencesRepository.getDeviceId()
                ?: throw IllegalStateException("Device ID not found, device not registered")

            // Get previous receipt hash if exists
            val previousHash = findPreviousHash(receipt.fiscalDayNo)
            Log.d("ReceiptRepositoryImpl", "Previous receipt hash for signature: '$previousHash'")

            // Compute signature
            val signature = computeSignature(
                receipt = receipt,
                deviceId = deviceId,
                previousHash = previousHash
            )

            // The input receipt is left unchanged; only the returned copy carries the signature.
            return receipt.copy(
                receiptDeviceSignature = signature
            )
        } catch (e: Exception) {
            // The error is logged and rethrown unchanged, so callers see the original exception
            // type.
            Log.e("ReceiptRepositoryImpl", "Error signing receipt: ${e.message}", e)
            throw e
        }
    }

    override suspend fun updateReceipt(receipt: Receipt) {
        // A receipt without a uuid, or whose uuid matches no stored row, is ignored without any
        // error.
        val existing = receipt.uuid?.let { receiptDao.findByUuid(it) } ?: return
        database.withTransaction {
            // The entity is rebuilt from the receipt, so every column is overwritten. Reusing the
            // stored id makes the update target the existing row; the change is the next version.
            val updatedEntity = insertReceipt(receipt).copy(id = existing.id, version = existing.version + 1)
            // The whole rebuilt entity replaces the row, including the customer and device ids
            // taken from current preferences.
            receiptDao.update(updatedEntity)
            // Queue for upload
            addToOutbox(updatedEntity, OutboxOperation.UPSERT)
        }
    }

    override suspend fun updateBuyerData(id: Long?, buyer: Buyer) {
        // A null id or an id with no stored receipt does nothing. Otherwise the buyer is replaced
        // as a whole, and updateReceipt raises the version and queues the upload.
        findById(id ?: return)?.let { updateReceipt(it.copy(buyerData = buyer)) }
    }
}

// Extension function to convert ReceiptEntity to Receipt
fun ReceiptEntity.entityToReceipt(): Receipt {
    // valueOf throws IllegalArgumentException on names that don't match the enums. If the
    // signature JSON reads back as null, the !! throws NullPointerException, so every stored row
    // needs readable signature JSON. List columns that read back as null become empty lists. A
    // vatInclusionMethod that is blank or the literal text "null" is treated as absent.
    return Receipt(
        id = this.id,
        uuid = this.uuid,
        integrationUniqueKey = this.integrationUniqueKey,
        integrationSource = this.integrationSource?.let { ReceiptIntegrationSources.valueOf(it) },
        externalId = this.externalId,
        storeId = this.storeId,
        receiptType = ReceiptType.valueOf(this.receiptType),
        receiptCurrency = this.receiptCurrency,
        receiptCounter = this.receiptCounter,
        receiptGlobalNo = this.receiptGlobalNo,
        invoiceNo = this.invoiceNo,
        buyerData = this.buyerDataJson?.let { JsonUtils.fromJson(Buyer::class.java, it) },
        receiptNotes = this.receiptNotes,
        receiptDate = Date(this.receiptDate),
        creditDebitNote = this.creditDebitNoteJson?.let { JsonUtils.fromJson(CreditDebitNote::class.java, it) },
        receiptLinesTaxInclusive = this.receiptLinesTaxInclusive,
        receiptLines = JsonUtils.fromJsonList(ReceiptLine::class.java, this.receiptLinesJson) ?: emptyList(),
        receiptTaxes = JsonUtils.fromJsonList(ReceiptTax::class.java, this.receiptTaxesJson) ?: emptyList(),
        receiptPayments = JsonUtils.fromJsonList(Payment::class.java, this.receiptPaymentsJson) ?: emptyList(),
        receiptTotal = this.receiptTotal,
        receiptPrintForm = this.receiptPrintForm,
        receiptDeviceSignature = JsonUtils.fromJson(SignatureData::class.java, this.receiptDeviceSignatureJson)!!,
        // Legacy "SUBMITTED" rows are read as fiscalised
        status = if (this.status == "SUBMITTED") ReceiptStatus.FISCALISED else ReceiptStatus.valueOf(this.status),
        submissionDate = this.submissionDate?.let { Date(it) },
        serverReceiptId = this.serverReceiptId,
        serverDate = this.serverDate?.let { Date(it) },
        fiscalDayNo = this.fiscalDayNo,
        validationErrors = JsonUtils.fromJsonList(ValidationError::class.java, this.validationErrorsJson) ?: emptyList(),
        errorMessage = this.errorMessage,
        proformaNumber = this.proformaNumber,
        unknownStatusPayload = this.unknownStatusPayload,
        unknownResolvedAt = this.unknownResolvedAt?.let { Date(it) },
        unknownResolution = this.unknownResolution,
        prinezoValidationErrors = this.prinezoValidationErrors,
        vatInclusionMethod = this.vatInclusionMethod
            ?.takeUnless { it.isBlank() || it == "null" }
            ?.let { VatInclusionMethod.valueOf(it) },
        cashierUuid = this.cashierUuid,
        cashierName = this.cashierName
    )
}
