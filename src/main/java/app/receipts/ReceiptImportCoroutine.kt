/*
 * Two importers page through a provider's receipts by cursor, 50 at a time, collect every page
 * into one list, store a new last-sync time and then hand the list to
 * receiptHandler.importReceipts. Each importer reads the last sync time saved under its own key
 * and starts its window 100 days before it. A failed page returns ErrorStatus before any sync time
 * is stored or any receipt imported, and any thrown exception is also turned into ErrorStatus. The
 * last function turns one getReceipts HTTP response into Success or ErrorStatus.
 */
package app.receipts

import app.integration.SalesIntellectImporter
import app.integration.ValsaliaImporter
import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.Success
import app.repository.IntegrationRepository
import app.integrations.getLastSync
import app.integrations.setLastSync
import kotlinx.coroutines.flow.first
import net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia.ValsaliaReceiptsResponse
import net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia.ValsaliaReceiptDto
import net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect.SalesIntellectReceiptDto
import net.lorsavia.zw.wiiva.domain.model.ImportResult
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * Pulls every receipt page for "valsalia", stores the new last-sync time, then imports what was
 * collected. Any failure returns ErrorStatus and nothing is imported.
 */
suspend fun ValsaliaImporter.importValsaliaReceipts() : ApiResult<ImportResult> {
    val prinezoApi = prinezoApi
    val integrationRepository = integrationRepository

    return try {
        // 1️⃣ Fallback start time and last sync time
        val hourBack = prinezoApi.loadVersion()
        val savedTime = integrationRepository.preferences.getLastSync("valsalia")
        // The value from loadVersion is used only when nothing has been saved under "valsalia"
        // yet.
        val savedTimeVal = savedTime ?: hourBack

        val receipts = mutableListOf<ValsaliaReceiptDto>()

        var cursor: String? = null
        do {
            // savedTimeVal never changes, so every page asks for the same start, 100 days before
            // the chosen time; only the end time and cursor differ between requests.
            val fromTime = savedTimeVal.minus(100, ChronoUnit.DAYS)

            // 2️⃣ Fetch receipts from integration provider
            val result = integrationRepository.connectSalesIntellect(
                startTime = fromTime.toString(),
                endTime = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString(),
                cursor = cursor,
                limit = 50
            ).first()

            // Another page is requested only while the current one is full and has a cursor
            val hasMore: Boolean
            // Paging stops on a short page or a missing cursor. With 120 receipts the pages hold
            // 50, 50 and 20, and the third stops the loop. With exactly 100 receipts a third
            // request is still made and returns none.
            when (result) {
                is Success -> {
                    val response = result.data

                    // 3️⃣ Process receipts
                    response.receipts.let { receipts.addAll(it) }
                    cursor = response.cursor
                    hasMore = !cursor.isNullOrEmpty() && response.receipts.size == 50
                }

                is ErrorStatus -> return ErrorStatus(result.code, result.message)
                else -> return ErrorStatus(0, "Unexpected API response state")
            }

        } while (hasMore)

        // 4️⃣ Save last sync timestamp
        integrationRepository.preferences.setLastSync("valsalia", Instant.now())
        // Runs only after every page has succeeded and the new sync time has been set.
        prinezoApi.saveSettings()

        // 5️⃣ Import receipts
        val result = receiptHandler.importReceipts(receipts)
        return Success(result)

    } catch (e: Exception) {
        // Errors thrown by the fetch, the preference calls or the import all end here, and a null
        // exception message is replaced by the fixed text.
        ErrorStatus(0, e.message ?: "An unexpected error occurred during import")
    }
}

/**
 * Works like the Valsalia importer, but it formats the window bounds as local date-time text and
 * requests pages through service.buildFlow.
 */
suspend fun importSalesIntellectReceipts(service: SalesIntellectImporter): ApiResult<ImportResult> {

    val prinezoApi = service.prinezoApi
    val integrationRepository = service.integrationRepository
    val receiptHandler = service.receiptHandler

    return try {

        // Last sync time, or now if never synced
        val lastSync = integrationRepository.preferences.getLastSync("salesintellect")

        // If no sync time was ever saved, the window ends now and starts 100 days before now.
        val defaultZimVersion =
            lastSync ?: Instant.now()

        val fromInstant =
            defaultZimVersion.minus(100, ChronoUnit.DAYS)

        // The pattern has no zone or fraction, so both bounds are whole seconds in the device's
        // default time zone.
        val fromTime =
            LocalDateTime.ofInstant(fromInstant, ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

        // Computed once before paging, so every page shares the same end bound, unlike the
        // Valsalia loop, which takes a new Instant.now() for each request.
        val toTime =
            LocalDateTime.ofInstant(
                Instant.now(),
                ZoneId.systemDefault()
            ).format(
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            )

        val receipts = mutableListOf<SalesIntellectReceiptDto>()

        var cursor: String? = null

        do {

            val response = service.buildFlow(
                cursor,
                fromTime = fromTime,
                toTime = toTime
            ).first()

            // Another page is requested only while the current one is full and has a cursor
            val hasMore: Boolean

            when (response) {

                is Success -> {

                    val data = response.data

                    receipts.addAll(data.receipts)

                    cursor = data.cursor

                    hasMore = !cursor.isNullOrEmpty() &&
                        data.receipts.size == 50
                }

                is ErrorStatus -> {
                    // Receipts gathered from earlier pages are dropped and the "salesintellect"
                    // sync time keeps its old value.
                    return ErrorStatus(
                        response.code,
                        response.message
                    )
                }

                else -> {
                    return ErrorStatus(0, "Unexpected API response state")
                }
            }

        } while (hasMore)

        // Save sync timestamp
        integrationRepository.preferences
            .setLastSync("salesintellect", Instant.now())

        prinezoApi.saveTemplate()

        // Import receipts
        val result =
            receiptHandler.importReceipts(receipts)

        Success(result)

    } catch (e: Exception) {

        ErrorStatus(
            0,
            e.message ?: "An unexpected error occurred during import"
        )
    }
}

suspend fun loadValsaliaReceiptsPage(
    integrationRepository: IntegrationRepository,
    fromTime: String?,
    toTime: String?,
    limit:Int,
    cursor:String?
): ApiResult<ValsaliaReceiptsResponse> {

    // sinceVersion is passed as null, so the request is narrowed by the created-at bounds, limit
    // and cursor.
    val response = integrationRepository.valsaliaService.getReceipts(
        sinceVersion = null,
        createdAtMin = fromTime,
        createdAtMax = toTime,
        limit = limit,
        cursor = cursor

    )

    // A successful status with an empty body still counts as a failure and becomes ErrorStatus
    // carrying that successful status code.
    return if (response.isSuccessful && response.body() != null) {
        Success(response.body()!!)
    } else {
        ErrorStatus(
            response.code(),
            response.message()
        )
    }
}
