package app.home.compose

import app.certificates.ErrorStatus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.certificates.ApiEmpty
import app.certificates.ApiResult
import app.certificates.LoadingStatus
import app.fiscal4.DayProcessingFailure
import app.fiscal4.OpenFiscalDayUseCase
import app.fiscal4.PollingAttemptState
import app.prinezo.api.FeatureEntitlementRepository
import app.prinezo.api.PrinezoApi
import app.repository.IntegrationRepository
import app.prinezo.api.ReceiptRepository
import app.ui.screens.ReceiptsSummary
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.Cashier
import net.lorsavia.zw.wiiva.domain.model.CashierSessionManager
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import usecase.CloseFiscalDayUseCase

/**
 * The home dashboard: the device's activation and fiscal day status, opening and closing the
 * fiscal day, the cashier session and the POS mode, and the receipts list (today's receipts, the
 * drafts and the receipts waiting for the fiscal authority) with its search, status filter, daily
 * summary and pending counts.
 *
 * The work runs in the tree's coroutine classes: [ActivationAndTaxLoader] (case 0) loads the
 * activation flag and the device status, [SessionLogoutFlow] closes the day (case 0) or opens it
 * (case 1), [SessionRestorer] restores the cashier session and reads the POS mode, and
 * [HomeEventCollector] stores what the use cases emit.
 */
class HomeViewModel(
    /** The device status use case (the component's createSyncWorker, kind 0). */
    val openDayUseCase: OpenFiscalDayUseCase,
    /** The open-day use case (kind 1). */
    val fiscalDayUseCase: OpenFiscalDayUseCase,
    /** The close-day use case: CloseDay, then the status poll. */
    val request: CloseFiscalDayUseCase,
    private val integrationRepository: IntegrationRepository,
    val api: PrinezoApi,
    private val entitlementRepository: FeatureEntitlementRepository,
    val sessionManager: CashierSessionManager,
) : ViewModel() {

    /** Whether the device is activated with the fiscal authority. */
    val activated = MutableStateFlow(false)

    /** The device status ([ApiResult] of a DeviceStatus), or the "not activated" error. */
    private val _deviceStatus = MutableStateFlow<ApiResult<*>>(ApiEmpty)
    val deviceStatus: StateFlow<ApiResult<*>> get() = _deviceStatus

    /** Where the device status use case's results are stored ([HomeEventCollector] 2). */
    val resultHolder: MutableStateFlow<ApiResult<*>> get() = _deviceStatus

    /** Where the loader posts the "Device not activated" error. */
    val activationError: MutableStateFlow<ApiResult<*>> get() = _deviceStatus

    /** The state of the last open-day request. */
    val _closeDayState = MutableStateFlow<ApiResult<*>>(ApiEmpty)
    val dayActionState: StateFlow<ApiResult<*>> get() = _closeDayState

    /** Set to a fresh LoadingStatus before the open-day request runs. */
    val loadingState: MutableStateFlow<ApiResult<*>> get() = _closeDayState

    /** The state of the last close-day request and its status poll. */
    val _resultState = MutableStateFlow<ApiResult<*>>(ApiEmpty)
    val closeDayState: StateFlow<ApiResult<*>> get() = _resultState

    /** The open and close results that the home's content has reported (it reports each once). */
    var reportedOpen: ApiResult<*>? = null
    var reportedClose: ApiResult<*>? = null

    /** Why the last close failed, until it is dismissed or another close starts. */
    val _dayProcessingFailure = MutableStateFlow<DayProcessingFailure?>(null)
    val dayProcessingFailure: StateFlow<DayProcessingFailure?> get() = _dayProcessingFailure

    /** Cleared before a close starts, so an old failure does not show over the new attempt. */
    val pendingMessage: MutableStateFlow<DayProcessingFailure?> get() = _dayProcessingFailure

    /** The POS mode that the settings store holds (CANTEEN or RESTAURANT). */
    val taxRates = MutableStateFlow<String?>(null)

    /** True once the cashier session was restored and the POS mode read. */
    val sessionRestored = MutableStateFlow(false)
    val isReady: StateFlow<Boolean> get() = sessionRestored

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> get() = _isRefreshing

    /** A message for the snackbar; null when none is pending. */
    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> get() = _message

    val currentCashier: StateFlow<Cashier?> get() = sessionManager.currentCashier

    /** True while the day is being opened or closed. */
    val isLoading: StateFlow<Boolean> = combine(_closeDayState, _resultState) { open, close ->
        open is LoadingStatus || close is LoadingStatus ||
            (close is app.certificates.Success<*> && close.data is PollingAttemptState)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Where the receipts list reads from. The graph gives this view model no receipt repository
     * (ComponentSwitchingProvider case 17), so the home fragment hands in the graph's one.
     */
    private val receiptSource = MutableStateFlow<ReceiptRepository?>(null)

    private val _selectedTab = MutableStateFlow(HomeTab.TODAY)
    val selectedTab: StateFlow<HomeTab> = _selectedTab.asStateFlow()

    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    /** The status the list is narrowed to; null shows every status. */
    private val _filter = MutableStateFlow<ReceiptStatus?>(null)
    val filter: StateFlow<ReceiptStatus?> = _filter.asStateFlow()

    /** The midnight of the day that the list and the summary show; [refresh] moves it to the current day. */
    private val today = MutableStateFlow(startOfToday())

    /** Today's receipts (from midnight to the end of the day), as the repository keeps them. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val todayReceipts: Flow<List<Receipt>> = combine(receiptSource, today) { repository, _ -> repository }.flatMapLatest { repository ->
        repository?.observeInDateRange(startOfToday(), endOfToday(), null) ?: flowOf(emptyList())
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private val draftReceipts: Flow<List<Receipt>> = receiptSource.flatMapLatest { repository ->
        repository?.observeByStatus(ReceiptStatus.DRAFT) ?: flowOf(emptyList())
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private val pendingReceipts: Flow<List<Receipt>> = receiptSource.flatMapLatest { repository ->
        if (repository == null) {
            flowOf(emptyList())
        } else {
            combine(HomeSyncState.PENDING_STATUSES.map { repository.observeByStatus(it) }) { lists ->
                lists.flatMap { it }.sortedByDescending { it.receiptDate }
            }
        }
    }

    /** The selected tab's receipts, narrowed by the status filter and the search text. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val receipts: StateFlow<List<Receipt>> = _selectedTab.flatMapLatest { tab ->
        when (tab) {
            HomeTab.TODAY -> todayReceipts
            HomeTab.DRAFTS -> draftReceipts
            HomeTab.PENDING -> pendingReceipts
        }
    }.combine(_filter) { list, status ->
        if (status == null) list else list.filter { it.status == status }
    }.combine(_searchQuery) { list, query ->
        val text = query.trim()
        if (text.isEmpty()) list else list.filter { it.matches(text) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The day's counts and amounts of fiscalised and validated invoices, credit and debit notes. */
    val summary: StateFlow<ReceiptsSummary?> = todayReceipts
        .map { summarize(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** How many receipts wait for the fiscal authority, and how many drafts are kept. */
    val syncState: StateFlow<HomeSyncState> = combine(pendingReceipts, draftReceipts) { pending, drafts ->
        HomeSyncState(pendingCount = pending.size, draftCount = drafts.size)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, HomeSyncState())

    init {
        viewModelScope.launch { SessionRestorer(this@HomeViewModel, 0).invoke(this) }
    }

    /** The home fragment hands in the receipt repository that the list reads; the first one stays. */
    fun attachReceipts(repository: ReceiptRepository) {
        if (receiptSource.value == null) receiptSource.value = repository
    }

    fun selectTab(tab: HomeTab) {
        _selectedTab.value = tab
    }

    fun onSearchQueryChange(query: String) {
        _searchQuery.value = query
    }

    /** Narrows the list to one status; null clears the filter. */
    fun setFilter(status: ReceiptStatus?) {
        _filter.value = status
    }

    /**
     * Reloads the activation flag and, on an activated device, the device status, and moves the
     * list and the summary to the current day. A refresh that is still running is not started twice.
     */
    fun refresh() {
        today.value = startOfToday()
        if (_isRefreshing.value) return
        _isRefreshing.value = true
        viewModelScope.launch {
            try {
                ActivationAndTaxLoader(this@HomeViewModel, 0).invoke(this)
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                _message.value = "Error loading device status: ${e.message}"
            } finally {
                _isRefreshing.value = false
            }
        }
    }

    /** The fiscal day changed (opened or closed): the device status is read again. */
    fun onDayClosed() {
        refresh()
    }

    /** Opens the fiscal day ([SessionLogoutFlow] case 1). */
    fun openDay() = runDayFlow(1)

    /** Closes the fiscal day and polls until the server reports the result ([SessionLogoutFlow] case 0). */
    fun closeDay() = runDayFlow(0)

    /**
     * Runs the day's close (0) or open (1) flow. The gateway's flows have no catch: a failed request
     * reaches here as that flow's error.
     */
    private fun runDayFlow(kind: Int) {
        viewModelScope.launch {
            try { SessionLogoutFlow(this@HomeViewModel, kind).invoke(this) } catch (e: java.io.IOException) {
                HomeEventCollector(this@HomeViewModel, kind).emit(ErrorStatus(0, "Network Error: ${e.message}"))
            }
        }
    }

    /** Forgets the last close failure and close state. */
    fun dismissDayFailure() {
        HomeViewModelActions(this, 2).invoke()
    }

    /** Logs the current cashier out. */
    fun logout() {
        viewModelScope.launch { SessionLogoutFlow(this@HomeViewModel, 2).invoke(this) }
    }

    /** The snackbar showed [shown]; a newer message is kept. */
    fun onMessageShown(shown: String) {
        if (_message.value == shown) _message.value = null
    }

    fun showMessage(text: String) {
        _message.value = text
    }

    private fun Receipt.matches(text: String): Boolean =
        invoiceNo.contains(text, ignoreCase = true) ||
            buyerData?.buyerRegisterName?.contains(text, ignoreCase = true) == true ||
            buyerData?.buyerTIN?.contains(text, ignoreCase = true) == true ||
            cashierName?.contains(text, ignoreCase = true) == true ||
            receiptGlobalNo.toString() == text

    private fun summarize(receipts: List<Receipt>): ReceiptsSummary {
        fun of(status: ReceiptStatus, type: ReceiptType, also: ReceiptStatus = status) =
            receipts.filter { (it.status == status || it.status == also) && it.receiptType == type }
        fun List<Receipt>.amount(): BigDecimal = fold(BigDecimal.ZERO) { acc, r -> acc.add(r.receiptTotal) }
        val fiscalisedInvoices = of(ReceiptStatus.FISCALISED, ReceiptType.FiscalInvoice)
        val fiscalisedCredits = of(ReceiptStatus.FISCALISED, ReceiptType.CreditNote)
        val fiscalisedDebits = of(ReceiptStatus.FISCALISED, ReceiptType.DebitNote)
        // A device that is not activated keeps a credit or debit note, and the validated sale it notes, as CREDITED or
        // DEBITED (HandleCreditNoteUseCase, HandleDebitNoteUseCase): validated receipts, as the VAT return takes them.
        val validatedInvoices = of(ReceiptStatus.VALIDATED, ReceiptType.FiscalInvoice) + of(ReceiptStatus.CREDITED, ReceiptType.FiscalInvoice, ReceiptStatus.DEBITED)
        val validatedCredits = of(ReceiptStatus.VALIDATED, ReceiptType.CreditNote, ReceiptStatus.CREDITED)
        val validatedDebits = of(ReceiptStatus.VALIDATED, ReceiptType.DebitNote, ReceiptStatus.DEBITED)
        return ReceiptsSummary(
            fiscalisedInvoices.size, fiscalisedCredits.size, fiscalisedDebits.size,
            validatedInvoices.size, validatedCredits.size, validatedDebits.size,
            fiscalisedInvoices.amount(), fiscalisedCredits.amount(), fiscalisedDebits.amount(),
            validatedInvoices.amount(), validatedCredits.amount(), validatedDebits.amount(),
        )
    }

    private fun startOfToday(): Date = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    private fun endOfToday(): Date = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
    }.time
}
