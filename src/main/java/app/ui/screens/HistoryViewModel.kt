/*
 * Keeps the receipt history screen's state in one MutableStateFlow of HistoryUiState and fills it
 * from the repositories. The init block fixes a default date window both as millisecond bounds and
 * as display strings. It then starts the receipt load, the summary load, the pending-outbox
 * counter and a collector that copies _isLoading into isSyncing. loadReceipts keeps one live
 * collection of the receipt flow; each emission replaces the list and error text, then reloads the
 * summary over the same window. Every update copies the current state, so fields set by other
 * paths survive.
 */
package app.ui.screens

import android.content.ClipData
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fiscal3.CloudSyncService
import app.orders.store.SyncStatusDao
import java.io.File
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.generateVerificationCode
import app.sync.SyncMarker2
import app.prinezo.api.FeatureEntitlementRepository
import app.prinezo.api.PrinezoApi
import app.prinezo.api.ReceiptRepository

class HistoryViewModel(
    internal val receiptRepository: ReceiptRepository,
    private val preferencesRepository: PrinezoApi,
    receiptDao: SyncStatusDao,
    internal val cloudSyncService: CloudSyncService,
    internal val outboxDao: SyncMarker2,
    featureEntitlementRepository: FeatureEntitlementRepository
) : ViewModel() {

    /**
     * The state starts with isLoading true and empty date strings; init replaces the dates before
     * any load reads them.
     */
    private val _uiState = MutableStateFlow(HistoryUiState(fromDate = "", toDate = "", isLoading = true))
    val uiState: StateFlow<HistoryUiState> = _uiState.asStateFlow()

    /** The state itself, which the screen's actions and the export update in place. */
    @JvmField
    val uiStateFlow: MutableStateFlow<HistoryUiState> = _uiState

    /**
     * Formats the display dates fromDate and toDate and the date in the export subject, using the
     * device's default locale.
     */
    internal val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

    internal val TAG = "HistoryViewModel"

    // Entitlement Gating
    val entitlements = featureEntitlementRepository.bundleActive

    /**
     * The init block copies each value into uiState.isSyncing, which drives the screen's sync
     * indicator.
     */
    internal val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Runs for the lifetime of the view model and is called only from init; a second call would
     * add a second collector writing the same field.
     */
    private fun loadPendingStats() {
        viewModelScope.launch {
            outboxDao.getPendingOutboxCountFlow().collect { pendingCount ->
                _uiState.value = _uiState.value.copy(pendingSyncCount = pendingCount)
            }
        }
    }

    /** The running load: a new load replaces it, so a filter change is not undone by the old filter's next emission. */
    private var receiptsJob: kotlinx.coroutines.Job? = null

    /**
     * The query uses the startTime and endTime milliseconds; the fromDate and toDate strings only
     * feed the messages. For example, a FISCALISED filter and 3 rows give debugInfo "Loaded 3
     * receipts (Status: FISCALISED) from …".
     */
    fun loadReceipts() {
        receiptsJob?.cancel()
        receiptsJob = viewModelScope.launch {
            try {
                // The old error is cleared before the new load starts, so a stale message does not
                // outlive the filter that caused it.
                _uiState.value = _uiState.value.copy(isLoading = true, error = null, debugInfo = "Loading receipts from database...")
                val startDate = _uiState.value.fromDate
                val endDate = _uiState.value.toDate
                val status = _uiState.value.selectedStatus
                receiptRepository.observeInDateRange(Date(startTime), Date(endTime), status).collect { receipts ->
                    val statusInfo = if (status != null) " (Status: $status)" else ""
                    val dateInfo = if (startDate != null && endDate != null) " from $startDate to $endDate" else ""
                    _uiState.value = _uiState.value.copy(
                        receipts = receipts,
                        isLoading = false,
                        error = if (receipts.isEmpty()) "No receipts found$statusInfo$dateInfo. Try adjusting filters or check if sales have been processed." else null,
                        debugInfo = "Loaded ${receipts.size} receipts$statusInfo$dateInfo"
                    )
                    // The receipts changed (a note issued, a receipt submitted): the summary follows them.
                    loadSummary()
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that a newer loadReceipts, which cancels this job,
                // is not reported as a load failure.
                if (e is kotlinx.coroutines.CancellationException) throw e
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = "Failed to load receipts: ${e.message}",
                    debugInfo = "Error loading receipts: ${e.message}"
                )
            }
        }
    }

    /**
     * Uses the same startTime and endTime window as loadReceipts. It is called from init and after
     * every receipt emission. On failure it sets error but keeps the previous summary.
     */
    fun loadSummary() {
        viewModelScope.launch {
            try {
                _uiState.value = _uiState.value.copy(debugInfo = "Loading summary data...")
                val startDate = _uiState.value.fromDate
                val endDate = _uiState.value.toDate
                val summary = receiptRepository.getReceiptSummary(Date(startTime), Date(endTime))
                // If either date string is null, the message says all dates.
                val dateInfo = if (startDate != null && endDate != null) " from $startDate to $endDate" else " (all dates)"
                _uiState.value = _uiState.value.copy(
                    summary = summary,
                    debugInfo = "Loaded summary: ${summary.fiscalisedInvoiceCount} fiscalised invoices, Total: ${summary.fiscalisedInvoiceAmount}$dateInfo"
                )
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    error = "Failed to load summary: ${e.message}",
                    debugInfo = "Error loading summary: ${e.message}"
                )
            }
        }
    }

    /**
     * Resets both picker flags together, so at most one stale picker cannot remain open.
     */
    fun hideDatePickers() {
        _uiState.value = _uiState.value.copy(
            showFromDatePicker = false,
            showToDatePicker = false
        )
    }

    /** Closes a date picker that was dismissed without a date. */
    fun clearFilters() = hideDatePickers()

    /** The sync message has been shown. */
    fun clearSyncResult() {
        _uiState.value = _uiState.value.copy(syncResult = null)
    }

    /**
     * A null status means no status filter; statusInfo is then empty. Reloading cancels the
     * collection that used the old status.
     */
    fun setStatusFilter(status: ReceiptStatus?) {
        _uiState.value = _uiState.value.copy(selectedStatus = status)
        loadReceipts()
    }

    // Default date range: the last 30 days
    internal var endTime = System.currentTimeMillis()
    /**
     * These initialisers run before init because Kotlin runs property initialisers and init blocks
     * in textual order. If init were moved above them, these values would overwrite the window it
     * computes. Until init runs, startTime 0 would query from the epoch.
     */
    internal var startTime = 0L

    init {
        // The resulting window runs from today at 23:59:59.999 back to 00:00:00.000 thirty days
        // earlier, which spans 31 calendar days including today.
        val calendar = Calendar.getInstance()
        // Whole days, as a picked range takes them: to the end of today (so a receipt issued while
        // the screen stays open is listed), from the start of the first day.
        calendar.set(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], 23, 59, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        endTime = calendar.timeInMillis
        calendar.add(Calendar.DAY_OF_MONTH, -30)
        calendar.set(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], 0, 0, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        startTime = calendar.timeInMillis
        // The display strings are derived from the millisecond bounds, so the dates shown always
        // match the window that is queried.
        _uiState.value = _uiState.value.copy(fromDate = dateFormat.format(Date(startTime)), toDate = dateFormat.format(Date(endTime)))
        // The dates are set before the loads start, so the first messages already include them.
        loadReceipts()
        loadSummary()
        loadPendingStats()
        viewModelScope.launch {
            _isLoading.collect { loading ->
                _uiState.value = _uiState.value.copy(isSyncing = loading)
            }
        }
    }

    companion object {
        /**
         * Writes an 11-column header, then one row per receipt in the same column order. Text
         * fields are quoted and numbers are not. Tax is the sum of receiptTaxes, starting from 0,
         * so a receipt with no taxes shows 0. The verification code is filled in only for
         * FISCALISED receipts and is empty otherwise. For example, a buyer name A"B is written as
         * "A""B".
         */
        fun buildCsv(viewModel: HistoryViewModel, list: List<Receipt>): String {
            val sb = java.lang.StringBuilder()
            sb.append("Invoice No,Global No,Fiscal Day,Status,Date,Currency,Total Amount,Tax Amount,Items Count,Buyer Name,Verification Code\n")
            list.forEach { receipt ->
                val dateStr = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(receipt.receiptDate)
                val taxAmount: BigDecimal = receipt.receiptTaxes.fold(BigDecimal.valueOf(0L)) { acc, tax -> acc.add(tax.taxAmount) }
                val verifCode = if (receipt.status == ReceiptStatus.FISCALISED) receipt.receiptDeviceSignature.generateVerificationCode() else ""
                // Quotes inside a quoted CSV field are doubled
                val buyerName = (receipt.buyerData?.buyerRegisterName ?: "").replace("\"", "\"\"")
                sb.append("\"${receipt.invoiceNo}\",${receipt.receiptGlobalNo},${receipt.fiscalDayNo},\"${receipt.status}\",\"$dateStr\",\"${receipt.receiptCurrency}\",${receipt.receiptTotal},${taxAmount},${receipt.receiptLines.size},\"$buyerName\",\"$verifCode\"").append('\n')
            }
            return sb.toString()
        }

        /**
         * FileProvider.getUriForFile throws IllegalArgumentException when the file lies outside
         * the paths configured for that authority.
         */
        fun shareCsv(viewModel: HistoryViewModel, context: Context, file: File) {
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "application/vnd.ms-excel"
                putExtra(Intent.EXTRA_STREAM, uri)
                // The millisecond timestamp makes each subject distinct even when two exports
                // happen on the same day.
                putExtra(Intent.EXTRA_SUBJECT, "Receipt Export - ${viewModel.dateFormat.format(Date())} - ${Date().time}")
                putExtra(Intent.EXTRA_TEXT, "Receipt export from ${viewModel._uiState.value.fromDate} to ${viewModel._uiState.value.toDate}")
                // The ClipData together with the read grant lets the chosen app open the content
                // URI. The chooser intent carries the grant as well, and NEW_TASK lets a
                // non-activity Context start it.
                clipData = ClipData.newRawUri("", uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(Intent.createChooser(intent, "Share Receipt Export").apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION) })
        }
    }
}
