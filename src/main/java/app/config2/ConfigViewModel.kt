package app.config2

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch3.MultiModeHolder
import app.fiscal.FiscalDayScheduler
import app.fiscal3.CloudSyncService
import app.fiscal4.HandleAuthenticationUseCase
import app.fiscal4.OpenFiscalDayUseCase
import app.certificates.ApiEmpty
import app.certificates.ApiResult
import app.certificates.ConnectivityChecker
import app.certificates.JsonUtils
import app.repository.FeatureAccess
import app.repository.ItemRepositoryImpl
import app.sync.SyncMarker
import app.sync.ConflictPolicyHolder as SyncMarkerImpl
import app.sync.UtilityLambda as SyncMarkerQuery
import app.printsync.createFlow
import app.wrapper.MultiTypeWrapper
import app.repository.CashierRepository
import app.prinezo.api.FeatureEntitlementRepository
import app.prinezo.api.PrinezoApi2
import continuation.AutoCloseFiscalDayUseCase
import app.repository.FeatureAccessCheck
import app.fiscal4.RetryFlow
import com.google.android.gms.internal.ads.gl0
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.Feature
import net.lorsavia.zw.wiiva.domain.model.Organization
import net.lorsavia.zw.wiiva.domain.model.OrganizationMembership
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig
import net.lorsavia.zw.wiiva.domain.model.prinezo.Tax
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * ViewModel for configuration and device management screens.
 */
class ConfigViewModel(
    val context: Context,
    internal val localStore: MultiModeHolder,
    val getDeviceStatusUseCase: OpenFiscalDayUseCase,
    autoCloseFiscalDayUseCase: AutoCloseFiscalDayUseCase,
    val preferencesRepository: PrinezoApi2,
    val fiscalDayScheduler: FiscalDayScheduler,
    private val deviceInfo: MultiTypeWrapper,
    internal val settingsStore: HandleAuthenticationUseCase,
    internal val supabase: mi.d_2,
    val featureEntitlementRepository: FeatureEntitlementRepository,
    internal val connectivityManager: ConnectivityChecker,
    internal val itemRepository: ItemRepositoryImpl,
    internal val adsSession: gl0,
    internal val cloudSyncService: CloudSyncService,
    internal val cashierRepository: CashierRepository,
    deadLetterDao: SyncMarker
) : ViewModel() {

    // Config-owned state
    private val _connectivityState = connectivityManager.status
    private val _connectivityEvents = connectivityManager.error
    private val _autoCloseEnabled = MutableStateFlow(false)
    private val _pendingAction = MutableStateFlow<String?>(null)
    private val _autoCloseScheduled = MutableStateFlow(false)
    private val _deviceStatus = MutableStateFlow<ApiResult<*>>(ApiEmpty)
    private val _syncStatus = MutableStateFlow<ApiResult<*>>(ApiEmpty)
    private val _nextScheduledTime = MutableStateFlow(AutoCloseSettings())
    private val _statusMessage = MutableStateFlow("")
    private val _lastAttemptInfo = MutableStateFlow("")
    /**
     * The repository must also be a FeatureAccess; otherwise these casts throw while the view
     * model is constructed.
     */
    private val _isValsaliaEnabled = (featureEntitlementRepository as FeatureAccess).bundleActive
    /**
     * Combines the subscription, bundle and owned-product flows with a check for
     * Feature.VALSALIA_INTEGRATION.
     */
    private val _hasTaxProFeatures = RetryFlow(
        arrayOf(
            (featureEntitlementRepository as FeatureAccess).subscriptionActive,
            _isValsaliaEnabled,
            (featureEntitlementRepository as FeatureAccess).ownedProductIds
        ),
        3,
        FeatureAccessCheck(Feature.VALSALIA_INTEGRATION, null)
    )
    private val _activationInProgress = MutableStateFlow(false)
    private val _redeemSuccess = MutableStateFlow(false)
    private val _certificateStatus = MutableStateFlow(ApiEmpty)
    private val _cachedRegisteredDevice = MutableStateFlow(1)
    private val _showCertificateDialog = MutableStateFlow(false)
    private val _deviceField = MutableStateFlow("PROMPT")
    private val _groupId = MutableStateFlow(ApiEmpty)
    private val _codeExpiresAt = MutableStateFlow(false)
    private val _currentSelection = MutableStateFlow<Any?>(null)
    private val _grantTypeLabel = MutableStateFlow("RESTAURANT")
    private val _platform = MutableStateFlow("auto")
    private val _pageScale = MutableStateFlow(emptyList<String>())
    private val _isLoading = MutableStateFlow(emptyList<String>())
    private val _receiptTemplate = MutableStateFlow(false)
    private val _countryCode = MutableStateFlow(null)
    private val _timezone = MutableStateFlow<String?>(null)
    private val _prinezoStatusMessage = MutableStateFlow(false)
    private val _offlineSyncEnabled = MutableStateFlow(false)
    private val _cashierPin = MutableStateFlow(null)
    private val _onWipeComplete = MutableStateFlow<String?>(null)
    private val _availablePauses = MutableStateFlow(false)
    /**
     * Watches the "sync_dead_letter" table. WhileSubscribed(5000) keeps the query alive 5 s after
     * the last collector leaves, so a quick resubscribe (e.g. rotation) reuses it. Holds 0 until
     * the first result.
     */
    private val _deadLetterItems = createFlow(
        (deadLetterDao as SyncMarkerImpl).client,
        arrayOf("sync_dead_letter"),
        SyncMarkerQuery(1)
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)
    private val _authStatus = MutableStateFlow("Loading device status...")

    // Public StateFlows for UI observation
    val connectivityState = _connectivityState
    val connectivityEvents = _connectivityEvents
    val autoCloseEnabled: StateFlow<Boolean> = _autoCloseEnabled.asStateFlow()
    val autoCloseScheduled: StateFlow<Boolean> = _autoCloseScheduled.asStateFlow()
    val deviceStatus = _deviceStatus.asStateFlow()
    val syncStatus = _syncStatus.asStateFlow()
    val nextScheduledTime: StateFlow<AutoCloseSettings?> = _nextScheduledTime.asStateFlow()
    val statusMessage: StateFlow<String> = _statusMessage.asStateFlow()
    val lastAttemptInfo: StateFlow<String> = _lastAttemptInfo.asStateFlow()
    val isValsaliaEnabled = _isValsaliaEnabled
    val hasTaxProFeatures = _hasTaxProFeatures
    val activationInProgress: StateFlow<Boolean> = _activationInProgress.asStateFlow()
    val redeemSuccess: StateFlow<Boolean> = _redeemSuccess.asStateFlow()
    val certificateStatus = _certificateStatus.asStateFlow()
    val cachedRegisteredDevice: StateFlow<Int?> = _cachedRegisteredDevice.asStateFlow()
    val showCertificateDialog: StateFlow<Boolean> = _showCertificateDialog.asStateFlow()
    val deviceField: StateFlow<String?> = _deviceField.asStateFlow()
    val groupId = _groupId.asStateFlow()
    val codeExpiresAt: StateFlow<Boolean> = _codeExpiresAt.asStateFlow()
    val currentSelection: StateFlow<Any?> = _currentSelection.asStateFlow()
    val grantTypeLabel: StateFlow<String> = _grantTypeLabel.asStateFlow()
    val platform: StateFlow<String> = _platform.asStateFlow()
    val pageScale: StateFlow<List<String>> = _pageScale.asStateFlow()
    val isLoading: StateFlow<List<String>> = _isLoading.asStateFlow()
    val receiptTemplate: StateFlow<Boolean> = _receiptTemplate.asStateFlow()
    val countryCode: StateFlow<String?> = _countryCode.asStateFlow()
    val timezone: StateFlow<String?> = _timezone.asStateFlow()
    val prinezoStatusMessage: StateFlow<Boolean> = _prinezoStatusMessage.asStateFlow()
    val offlineSyncEnabled: StateFlow<Boolean> = _offlineSyncEnabled.asStateFlow()
    val cashierPin: StateFlow<String?> = _cashierPin.asStateFlow()
    val onWipeComplete: StateFlow<String?> = _onWipeComplete.asStateFlow()
    val deadLetterItems = _deadLetterItems
    val deviceActivationStatus: StateFlow<String> = _authStatus.asStateFlow()

    // The flows under the names that the config screen's coroutines write: the auto-close
    // settings shown (hour, minute, enabled), the status line, and the device status.
    val accountState: MutableStateFlow<AutoCloseSettings> get() = _nextScheduledTime
    val statusMessageState: MutableStateFlow<String> get() = _statusMessage
    val autoCloseScheduledState: MutableStateFlow<Boolean> get() = _autoCloseScheduled
    val deviceStatusState: MutableStateFlow<ApiResult<*>> get() = _deviceStatus
    val deviceStatusMessageState: MutableStateFlow<String> get() = _authStatus
    val deviceStatusUseCase: OpenFiscalDayUseCase get() = getDeviceStatusUseCase
    // The default VAT inclusion method, the POS mode and the printer type, under the names
    // that the settings setters write.
    val receiptModeState: MutableStateFlow<String> get() = _deviceField
    val businessTypeState: MutableStateFlow<String> get() = _grantTypeLabel
    val themeModeState: MutableStateFlow<String> get() = _platform

    // The flows under the names that the hub's background tasks (ConfigLoadContinuation,
    // ConfigUpdateCoroutine) write: whether cashiers exist, the device config request, the VAT
    // return period, the connectivity check running, the auto-print of submitted orders setting
    // and the auto-submit to the authority setting.
    val activationInProgressState: MutableStateFlow<Boolean> get() = _activationInProgress
    val syncStatusState: MutableStateFlow<ApiResult<*>> get() = _syncStatus
    val stepState: MutableStateFlow<Int> get() = vatReturnPeriod
    val autoCloseEnabledState: MutableStateFlow<Boolean> get() = _autoCloseEnabled
    val redeemSuccessState: MutableStateFlow<Boolean> get() = _redeemSuccess
    val showDialogState: MutableStateFlow<Boolean> get() = taxSubmissionEnabled
    // "Sync now": whether a cloud sync runs, and the message of the last one until it is shown.
    val isLoadingState = MutableStateFlow(false)
    val selectedItemState = MutableStateFlow<String?>(null)

    // The feedback sending (MultiTypeWrapper kind 20) and the state of the last feedback sent,
    // which SendFeedbackTask writes and the screen resets to ApiEmpty once it has shown it.
    val feedbackSender: MultiTypeWrapper get() = deviceInfo
    @JvmField val settingsState = MutableStateFlow<ApiResult<*>>(ApiEmpty)
    // The state of the last activation-code redeem, which redeemCode writes and the screen resets
    // to ApiEmpty once it has shown its message.
    val businessProfileState = MutableStateFlow<ApiResult<*>>(ApiEmpty)

    // What a sign-in from the config screen came to, as AuthResultContinuation writes it: the
    // error message, the organisations to choose from, the one organisation to confirm, the
    // memberships awaiting the owner's approval, the create/join/logout choices offered, and
    // whether a subscription is still held (cleared on logout).
    @JvmField val lastSyncErrorState = MutableStateFlow<String?>(null)
    @JvmField val pendingOrderState = MutableStateFlow<List<Organization>?>(null)
    @JvmField val backupFileState = MutableStateFlow<Organization?>(null)
    @JvmField val restoreFileState = MutableStateFlow<List<OrganizationMembership>?>(null)
    @JvmField val offlineModeState = MutableStateFlow(false)
    @JvmField val exportInProgressState = MutableStateFlow(false)
    @JvmField val licenseValidState = MutableStateFlow(false)
    val hasSubscriptionState = MutableStateFlow(false)

    // The tax configuration screen (TaxConfigScreen): the device config that the fiscal
    // authority's GetConfig stored, its applicable taxes and taxpayer TIN, whether receipts go to
    // the authority by themselves, the VAT return period in months, and a setting being stored;
    // the default VAT inclusion method is receiptModeState.
    val offStandData = MutableStateFlow<PrinezoDeviceConfig?>(null)
    val taxSettings = MutableStateFlow<List<Tax>>(emptyList())
    val tin = MutableStateFlow("")
    val taxSubmissionEnabled = MutableStateFlow(false)
    val vatReturnPeriod = MutableStateFlow(1)
    val isSubmitting = MutableStateFlow(false)

    // The settings screen (ConfigScreen): its values, edited one by one and stored by save.
    private val _uiState = MutableStateFlow(ConfigUiState())
    val uiState: StateFlow<ConfigUiState> = _uiState.asStateFlow()

    fun onBusinessNameChange(name: String) = _uiState.update { it.copy(businessName = name) }

    fun onTagNameChange(name: String) = _uiState.update { it.copy(tagName = name) }

    /** Adds the tag being typed, trimmed, and empties the field; a blank one is not added. */
    fun addTag() = _uiState.update {
        if (it.tagName.isBlank()) it else it.copy(tags = it.tags + it.tagName.trim(), tagName = "")
    }

    fun removeTag(tag: String) = _uiState.update { it.copy(tags = it.tags - tag) }

    fun onTextColorChange(color: String) = _uiState.update { it.copy(textColor = color) }

    fun onBackgroundColorChange(color: String) = _uiState.update { it.copy(backgroundColor = color) }

    fun onLogoColorChange(color: String) = _uiState.update { it.copy(logoColor = color) }

    fun onPlanColorChange(color: String) = _uiState.update { it.copy(planColor = color) }

    fun onPrinterWidthChange(width: Int) = _uiState.update { it.copy(printerWidth = width) }

    fun onShowProductIdChange(show: Boolean) = _uiState.update { it.copy(showProductId = show) }

    fun save() {
        viewModelScope.launch {
            preferencesRepository.saveConfigSettings(JsonUtils.toJson(ConfigUiState::class.java, _uiState.value))
        }
    }

    /**
     * Each load runs in its own coroutine, so a slow or failing one does not hold back the others.
     */
    init {
        viewModelScope.launch {
            preferencesRepository.loadConfigSettings()
                ?.let { JsonUtils.fromJson(ConfigUiState::class.java, it) }
                ?.let { _uiState.value = it }
        }
        _authStatus.value = "Loading device status..."
        viewModelScope.launch { updateAutoCloseStatus() }
        refreshDeviceStatus()
        viewModelScope.launch { updateLastAttemptInfo() }
        for (kind in intArrayOf(5, 2, 3)) viewModelScope.launch { ConfigLoadContinuation(this@ConfigViewModel, kind).run() }
        // The printer and POS mode cards show the stored choices.
        viewModelScope.launch {
            themeModeState.value = preferencesRepository.loadPrinterType()
            businessTypeState.value = preferencesRepository.loadTaxRates()
        }
        // The device configuration's sections show the config that the authority's GetConfig stored.
        viewModelScope.launch { offStandData.value = preferencesRepository.loadDayReports() }
        // The auto-close card shows the stored switch and time, as the hub's start (ConfigInitCoroutine) loaded them.
        refreshAutoCloseInfo()
    }

    /**
     * The first case-insensitive substring match wins; a null message or no match yields the
     * generic retry text.
     */
    internal fun redeemErrorMessage(e: Throwable): String {
        val message = e.message ?: return "Failed to redeem code. Please try again."
        return when {
            message.contains("Invalid activation code", ignoreCase = true) -> "Invalid activation code"
            message.contains("already been used", ignoreCase = true) -> "This code has already been used"
            message.contains("Only organisation owners", ignoreCase = true) -> "Only organisation owners can redeem activation codes"
            message.contains("No organisation selected", ignoreCase = true) -> "No organisation selected"
            else -> "Failed to redeem code. Please try again."
        }
    }

    /**
     * A scheduled run takes priority; the stored flag is only consulted when nothing is scheduled.
     */
    suspend fun updateAutoCloseStatus() {
        try {
            val nextRun = fiscalDayScheduler.nextRunTime()
            if (nextRun != null) {
                // A new formatter per call keeps SimpleDateFormat, which is not thread-safe,
                // unshared. Month names follow the device locale, and "h" drops the leading zero,
                // so 18:05 shows as "6:05 PM".
                val fmt = SimpleDateFormat("MMM dd, yyyy 'at' h:mm a", Locale.getDefault())
                _statusMessage.value = "Next closure: ${fmt.format(nextRun)}"
            } else {
                // True shows the "enabled but not scheduled" notice; false clears the message.
                val s = preferencesRepository.flushQueue()
                _statusMessage.value = if (s) "Auto-close enabled but not scheduled" else ""
            }
        } catch (e: Exception) {
            Log.e("ConfigViewModel", "Error updating auto-close status", e)
            _statusMessage.value = ""
        }
    }

    suspend fun updateLastAttemptInfo() {
        try {
            val lastAttempt = preferencesRepository.loadSyncState()
            val lastSuccess = preferencesRepository.loadFiscalState()
            // A failure shows only when the attempt is strictly later than the last success; equal
            // times count as success. With no success yet, any attempt shows as failed.
            if (lastAttempt != null && (lastSuccess == null || lastAttempt.after(lastSuccess))) {
                val fmt = SimpleDateFormat("MMM dd 'at' h:mm a", Locale.getDefault())
                _lastAttemptInfo.value = "Last failed: ${fmt.format(lastAttempt)}"
            } else if (lastSuccess != null) {
                val fmt = SimpleDateFormat("MMM dd 'at' h:mm a", Locale.getDefault())
                _lastAttemptInfo.value = "Last success: ${fmt.format(lastSuccess)}"
            } else {
                _lastAttemptInfo.value = ""
            }
        } catch (e: Exception) {
            Log.e("ConfigViewModel", "Error updating last attempt info", e)
            _lastAttemptInfo.value = ""
        }
    }

    /**
     * Returns at once; callers cannot wait for the refresh to finish.
     */
    fun refreshDeviceStatus() {
        viewModelScope.launch { refreshConfig() }
    }

    /**
     * Reloads the auto-close settings, the next-closure message and the last attempt/success line.
     */
    fun refreshAutoCloseInfo() {
        viewModelScope.launch { loadAutoCloseSettings() }
    }

    /** Reads the tax settings from the settings store. */
    suspend fun loadTaxSettings() {
        val config = preferencesRepository.loadDayReports()
        offStandData.value = config
        taxSettings.value = config?.applicableTaxes ?: emptyList()
        tin.value = config?.taxPayerTIN ?: ""
        taxSubmissionEnabled.value = preferencesRepository.isAutoSubmitToPrinezo()
        vatReturnPeriod.value = preferencesRepository.loadCloseDay()
        receiptModeState.value = preferencesRepository.loadPaymentMethods()
    }

    fun setTaxSubmissionEnabled(enabled: Boolean) = storeTaxSetting {
        preferencesRepository.setPrinting(enabled)
        taxSubmissionEnabled.value = enabled
    }

    fun setVatReturnPeriod(months: Int) = storeTaxSetting {
        preferencesRepository.loadTransaction(months)
        vatReturnPeriod.value = months
    }

    private fun storeTaxSetting(store: suspend () -> Unit) {
        viewModelScope.launch {
            isSubmitting.value = true
            try {
                store()
            } finally {
                isSubmitting.value = false
            }
        }
    }

    /** The device status: "Device not activated" on a device not activated, else the authority's day status. */
    private suspend fun refreshConfig() = ConfigUpdateCoroutine(this, 1).run()
}
