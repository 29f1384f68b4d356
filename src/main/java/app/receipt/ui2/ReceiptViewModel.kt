package app.receipt.ui2

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fiscal4.AsyncOperationResult
import app.fiscal4.FiscalDayUseCase
import app.fiscal4.GetTaxRatesUseCase
import app.fiscal4.InvalidResult
import app.fiscal4.SignAndSubmitToFdmsUseCase
import app.holder.ViewModelHolder
import app.repository.CurrencyRepository
import app.repository.CustomerRepositoryImpl
import app.repository.HsCodeRepository
import app.repository.ItemRepositoryImpl
import app.repository.ProductHsCodeMappingRepositoryImpl
import app.session.UserSession
import app.settings.AppSettings
import app.fiscal4.ReceiptSubmitter
import app.prinezo.api.FeatureEntitlementRepository
import app.prinezo.api.PreferencesRepository
import app.prinezo.api.ReceiptRepository
import com.google.android.gms.internal.ads.tg_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.DefaultVatInclusionPreference
import net.lorsavia.zw.wiiva.domain.model.Feature
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureDataEx
import net.lorsavia.zw.wiiva.domain.model.prinezo.SubmitReceiptResponse
import net.lorsavia.zw.wiiva.domain.model.prinezo.TaxRatesResult

/**
 * Holds the receipt screen state. Construction starts loading tax rates, currencies and HS codes,
 * and submission is driven from the submit dialog state.
 */
class ReceiptViewModel(
    private val configStore: tg_2,
    private val appSettings: AppSettings,
    private val getTaxRatesUseCase: GetTaxRatesUseCase,
    private val preferencesRepository: PreferencesRepository,
    private val receiptRepository: ReceiptRepository,
    private val currencyRepository: CurrencyRepository,
    private val fiscalDayUseCase: FiscalDayUseCase,
    private val userSession: UserSession,
    private val receiptSubmitter: ReceiptSubmitter,
    private val signAndSubmitToFdmsUseCase: SignAndSubmitToFdmsUseCase,
    private val customerRepository: CustomerRepositoryImpl,
    featureEntitlementRepository: FeatureEntitlementRepository,
    private val itemRepository: ItemRepositoryImpl,
    private val hsCodeRepository: HsCodeRepository,
    private val productHsCodeMappingRepository: ProductHsCodeMappingRepositoryImpl,
) : ViewModel() {

    /**
     * This is the same instance as preferencesRepository. The signed-submit path stores the
     * signature hash through it.
     */
    private val preferenceRepo = preferencesRepository

    // ── Exposed state flows ──────────────────────────────────────────────────────

    private val _uiState = MutableStateFlow<ReceiptState>(ReceiptIdleState)
    /**
     * Starts idle and moves to loaded or error once the tax rate request finishes.
     */
    val uiStateFlow: StateFlow<ReceiptState> = _uiState.asStateFlow()

    /**
     * Stays false until tax rates load successfully. While it is false, applyVatPreference forces
     * VAT-inclusive receipts.
     */
    private val deviceActivatedState = MutableStateFlow(false)
    val deviceActivatedFlow: StateFlow<Boolean> = deviceActivatedState.asStateFlow()

    /**
     * Set true when signing starts and cleared only on error or validation error. After a
     * successful submit it stays true.
     */
    private val isSubmittingState = MutableStateFlow(false)

    /** True when the VAT inclusion preference has to be asked for or could not be loaded. */
    private val hasPendingError = MutableStateFlow(false)
    val hasPendingErrorFlow: StateFlow<Boolean> = hasPendingError.asStateFlow()

    val isLoadingFlow: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()

    // ── Raw data holders (private mutable) ───────────────────────────────────────

    private var taxRates: List<HsTaxRate10> = emptyList()
    private val taxRateOptionsState = MutableStateFlow<List<HsTaxRate10>>(emptyList())
    val taxRateOptionsFlow: StateFlow<List<HsTaxRate10>> = taxRateOptionsState.asStateFlow()

    private val currencyOptionsState = MutableStateFlow<List<Currency>>(emptyList())

    // ── Fiscal day status ────────────────────────────────────────────────────────

    private val isFiscalDayOpenState = MutableStateFlow(false)
    /**
     * Stays false until refreshFiscalDay gets an answer whose status is exactly "FiscalDayOpened".
     */
    val isFiscalDayOpenFlow: StateFlow<Boolean> = isFiscalDayOpenState.asStateFlow()

    // Feature access for item management gating
    val itemManagementEnabled = featureEntitlementRepository.observeFeatureAccess(Feature.ITEM_MANAGEMENT)

    // HS codes
    private val hsCodes = MutableStateFlow<List<HsCodeResponse>>(emptyList())
    val hsCodesFlow: StateFlow<List<HsCodeResponse>> = hsCodes.asStateFlow()

    init {
        loadReferenceData()
    }

    /**
     * The three loads run as separate coroutines and can finish in any order. Each one writes only
     * its own state.
     */
    private fun loadReferenceData() {
        // Tax rates and device activation
        viewModelScope.launch {
            when (val result = getTaxRatesUseCase()) {
                is TaxRatesResult.Success -> {
                    taxRates = result.taxRates
                    deviceActivatedState.value = result.isDeviceActivated
                    if (result.canSubmitReceipts) {
                        Log.d("ReceiptViewModel", "Tax rates loaded, canSubmitReceipts=${result.canSubmitReceipts}")
                        // An Editing state is left alone, so a receipt already being edited is not
                        // replaced when rates arrive late. canSubmitReceipts only changes the log
                        // line, because both branches set the same state.
                        if (_uiState.value !is Editing) _uiState.value = ReceiptLoadedState
                    } else {
                        Log.d("ReceiptViewModel", "Fiscal day is not open")
                        if (_uiState.value !is Editing) _uiState.value = ReceiptLoadedState
                    }
                }
                is TaxRatesResult.Error -> {
                    // Unlike success, an error replaces any current state, including Editing.
                    _uiState.value = ReceiptError(result.message, null)
                }
            }
        }
        // Currencies
        viewModelScope.launch {
            currencyOptionsState.value = currencyRepository.getCurrencies()
        }
        // HS codes
        viewModelScope.launch {
            hsCodes.value = hsCodeRepository.getHsCodes()
        }
    }

    /**
     * Refresh fiscal day status from API.
     */
    fun refreshFiscalDay() {
        viewModelScope.launch {
            // If getFiscalDayInfo throws, the flag keeps its previous value instead of being set
            // false.
            val result = runCatching { 
                fiscalDayUseCase.getFiscalDayInfo() 
            }.getOrElse { 
                return@launch 
            }
            // A null result or any other status string counts as closed. The comparison is exact
            // and case-sensitive.
            if (result?.fiscalDayStatus == "FiscalDayOpened") {
                isFiscalDayOpenState.value = true
            } else {
                isFiscalDayOpenState.value = false
            }
        }
    }

    // ── User Actions ─────────────────────────────────────────────────────────────

    /** Signs and submits the receipt, or finishes without submitting when it is not to be signed. */
    fun submitReceipt(signReceipt: Boolean, viewModelHolder: ViewModelHolder) {
        val current = _uiState.value
        // Calls from any other state are ignored, so the receipt always comes from the dialog that
        // was confirmed.
        if (current !is ShowSubmitDialogState) return
        val receipt = current.receipt

        if (signReceipt) {
            viewModelScope.launch {
                setSubmitting(true)
                val result = signAndSubmitToFdmsUseCase.execute(viewModelHolder, receipt)
                when (result) {
                    is AsyncOperationResult.Success -> {
                        // The signature hash is stored before success is published, so anything
                        // reacting to success sees the updated hash.
                        preferenceRepo.calculateReceiptSignatureAndUpdateHash(receipt, signature = result.signature)
                        _uiState.value = SubmitSuccessState(result.signature)
                    }
                    is AsyncOperationResult.Error -> {
                        _uiState.value = ReceiptError(result.message, null)
                        setSubmitting(false)
                    }
                    is AsyncOperationResult.ValidationError -> {
                        // Returns to editing with the same receipt. The validation message is not
                        // shown here.
                        _uiState.value = Editing(receipt)
                        setSubmitting(false)
                    }
                }
            }
            // Keeps the unsigned completion below from also running.
            return
        }

        // Unsigned: finish with an empty signature
        val emptySignature = SignatureDataEx(null, null, null)
        // The receipt has no fiscal submission, so the response id is an empty string, the receipt
        // id falls back to 0 when null, and every signature field is null.
        val sigResponse = SubmitReceiptResponse("", receipt.id ?: 0L, receipt.receiptDate, emptySignature, null)
        _uiState.value = SubmitSuccessState(sigResponse)
    }

    /**
     * Validate whether a receipt can be signed.
     */
    suspend fun signReceipt(receipt: Receipt): List<String> {
        // This only validates and never submits. Any result other than InvalidResult yields an
        // empty list, meaning signable.
        return when (val validationResult = receiptSubmitter.validateReceipt(receipt)) {
            is InvalidResult -> validationResult.errors
            else -> emptyList() // Valid
        }
    }

    // ── Helpers ──────────────────────────────────────────────────────────────────

    private fun setSubmitting(value: Boolean) { isSubmittingState.value = value }

    /**
     * Nothing here clears hasPendingError, so once set it stays true for this view model.
     */
    private suspend fun applyVatPreference(receipt: Receipt): Receipt {
        if (!deviceActivatedState.value) return receipt.copy(vatInclusive = true)
        return try {
            val prefString = preferencesRepository.syncAll()
            val preference = try {
                // valueOf needs the exact enum name. Any other string, including different case,
                // falls back to PROMPT.
                DefaultVatInclusionPreference.valueOf(prefString)
            } catch (e: IllegalArgumentException) {
                DefaultVatInclusionPreference.PROMPT
            }

            when (preference) {
                DefaultVatInclusionPreference.INCLUSIVE -> receipt.copy(vatInclusive = true)
                DefaultVatInclusionPreference.EXCLUSIVE -> receipt.copy(vatInclusive = false)
                DefaultVatInclusionPreference.PROMPT -> {
                    hasPendingError.value = true
                    receipt
                }
            }
        } catch (e: Exception) {
            // If syncAll throws, the receipt is left unchanged and a prompt is flagged.
            hasPendingError.value = true
            receipt
        }
    }
}
