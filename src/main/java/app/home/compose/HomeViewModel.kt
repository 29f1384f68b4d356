package app.home.compose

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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.Cashier
import net.lorsavia.zw.wiiva.domain.model.CashierSessionManager
import usecase.CloseFiscalDayUseCase

/**
 * The home dashboard: the device's activation and fiscal day status, opening and closing the
 * fiscal day, the cashier session and the POS mode.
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

    init {
        viewModelScope.launch { SessionRestorer(this@HomeViewModel, 0).invoke(this) }
    }

    /**
     * Reloads the activation flag and, on an activated device, the device status. A refresh that
     * is still running is not started twice.
     */
    fun refresh() {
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
    fun openDay() {
        viewModelScope.launch { SessionLogoutFlow(this@HomeViewModel, 1).invoke(this) }
    }

    /** Closes the fiscal day and polls until the server reports the result ([SessionLogoutFlow] case 0). */
    fun closeDay() {
        viewModelScope.launch { SessionLogoutFlow(this@HomeViewModel, 0).invoke(this) }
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
}
