package purchase

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.db.entity.ReceiptStatus2
import app.repository.PurchaseReceiptRepositoryImpl
import net.lorsavia.zw.wiiva.domain.model.PurchaseReceiptData

class PurchaseReceiptListViewModel(
    val purchaseReceiptRepository: PurchaseReceiptRepositoryImpl,
) : ViewModel() {
    
    val receipts = MutableStateFlow<List<PurchaseReceiptData>>(emptyList())
    
    @JvmField
    val yearState = MutableStateFlow(Calendar.getInstance().get(Calendar.YEAR))
    val year: StateFlow<Int> = yearState.asStateFlow()
    
    /**
     * Stored 1-based (1 to 12) while Calendar.MONTH is 0-based, so dates are built with month - 1.
     */
    @JvmField
    val monthState = MutableStateFlow(Calendar.getInstance().get(Calendar.MONTH) + 1)
    val month: StateFlow<Int> = monthState.asStateFlow()
    
    val statusState = MutableStateFlow<ReceiptStatus2?>(null)
    val status: StateFlow<ReceiptStatus2?> = statusState.asStateFlow()
    
    val currencyState = MutableStateFlow("USD")
    val currency: StateFlow<String> = currencyState.asStateFlow()
    
    val loading = MutableStateFlow(false)

    /**
     * A failed status change is reported here; the screen shows a non-empty message.
     */
    val errorMessage = MutableStateFlow("")
    
    val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()
    
    private val _period = MutableStateFlow(1) // 1 for single month, 2 for 2 months
    val period: StateFlow<Int> = _period.asStateFlow()
    
    private val _initialized = MutableStateFlow(true)
    val initialized: StateFlow<Boolean> = _initialized.asStateFlow()
    
    /**
     * Holds only the latest load. Each new load cancels it so an older query cannot overwrite
     * newer results.
     */
    private var reloadJob: Job? = null
    
    init {
        // Set current month as default
        monthState.value = Calendar.getInstance().get(Calendar.MONTH) + 1
        yearState.value = Calendar.getInstance().get(Calendar.YEAR)
        // Set default status to APPROVED
        statusState.value = ReceiptStatus2.APPROVED
    }
    
    override fun onCleared() {
        reloadJob?.cancel(null)
    }
    
    /**
     * Compares year, then month, against now, e.g. month 12 of last year is past when the current
     * month is 1.
     */
    fun isPastPeriod(): Boolean {
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        val currentMonth = calendar.get(Calendar.MONTH) + 1
        return yearState.value < currentYear || (yearState.value == currentYear && monthState.value < currentMonth)
    }
    
    /**
     * From the first day's start to the last day's end (its last millisecond). Any period other
     * than 1 yields the two-month range.
     */
    fun getDateRange(): Pair<Date, Date> {
        val calendar = Calendar.getInstance()
        calendar.clear()
        val periodMonths = _period.value
        
        Log.d("PurchaseReceiptListVM", "Getting date range for period: ${periodMonths} months")
        
        if (periodMonths == 1) {
            // Single month
            calendar.set(yearState.value, monthState.value - 1, 1)
            val startDate = calendar.time
            // First of the next month minus one millisecond gives the end of the last day, e.g.
            // month 2 of a leap year ends on day 29.
            calendar.add(Calendar.MONTH, 1)
            calendar.add(Calendar.MILLISECOND, -1)
            val endDate = calendar.time
            Log.d("PurchaseReceiptListVM", "Single month range: $startDate to $endDate")
            return Pair(startDate, endDate)
        } else {
            // Two months ending with the selected month
            calendar.set(yearState.value, monthState.value - 1, 1)
            // Stepping back rolls the year, e.g. selected month 1 starts at month 12 of the
            // previous year.
            calendar.add(Calendar.MONTH, -1)
            val startMonth = calendar.get(Calendar.MONTH)
            val startYear = calendar.get(Calendar.YEAR)
            calendar.set(startYear, startMonth, 1)
            val startDate = calendar.time
            
            // Reset calendar to the selected month for the end date
            calendar.set(yearState.value, monthState.value - 1, 1)
            calendar.add(Calendar.MONTH, 1)
            calendar.add(Calendar.MILLISECOND, -1)
            val endDate = calendar.time
            Log.d("PurchaseReceiptListVM", "Two month range: $startDate to $endDate")
            return Pair(startDate, endDate)
        }
    }
    
    fun setVatReturnPeriod(periodMonths: Int) {
        _period.value = periodMonths
        _initialized.value = false
        Log.d("PurchaseReceiptListVM", "Initialized with VAT return period: $periodMonths")
        loadReceipts()
    }

    fun loadReceipts() {
        reloadJob?.cancel(null)
        reloadJob = viewModelScope.launch {
            loading.value = true
            try {
                // Read once so the query and its log use the same status. Null is passed through
                // unchanged.
                val statusToUse = statusState.value
                
                Log.d("PurchaseReceiptListVM", "loadReceipts called with period: ${_period.value}, searchQuery: '${_searchQuery.value}', status: '$statusToUse'")
                val dateRange = getDateRange()
                Log.d("PurchaseReceiptListVM", "Date range: ${dateRange.first} to ${dateRange.second}")
                
                val receipts = purchaseReceiptRepository.observeReceipts(
                    dateRange.first,
                    dateRange.second,
                    statusToUse,
                    currencyState.value
                ).first()
                Log.d("PurchaseReceiptListVM", "Loaded ${receipts.size} receipts for period ${_period.value} months, month=${monthState.value}, year=${yearState.value}, status=${statusToUse}")
                receipts.forEach { receipt ->
                    Log.d("PurchaseReceiptListVM", "  - Receipt: ${receipt.invoiceInfo.invoiceNumber}, date=${receipt.invoiceInfo.date}, status=${receipt.status}")
                }
                this@PurchaseReceiptListViewModel.receipts.value = receipts
            } catch (e: Exception) {
                // A load cancelled by a newer one is no failure: it must not clear the newer results.
                if (e is kotlinx.coroutines.CancellationException) throw e
                Log.e("PurchaseReceiptListVM", "Error loading receipts: ${e.message}", e)
                errorMessage.value = "Error loading purchase receipts: ${e.message}"
                // A failed load clears the list instead of leaving results from other filters.
                this@PurchaseReceiptListViewModel.receipts.value = emptyList()
            } finally {
                // Runs on success, failure and cancellation alike.
                loading.value = false
            }
        }
    }

    /**
     * Sets one receipt APPROVED (approved) or back to PENDING, then reloads the list; a failure
     * is reported in errorMessage.
     */
    suspend fun markReceiptSuspend(receiptId: Long, approved: Boolean) {
        if (approved) markReceiptApproved(receiptId, this) else markReceiptPending(receiptId, this)
    }
}
