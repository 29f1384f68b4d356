package app.receipt.ui2

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.certificates.ErrorStatus
import app.certificates.Success
import app.dispatch3.MultiModeHolder
import app.fiscal4.LoadTaxRatesUseCase
import app.fiscal4.PrintMode
import app.fiscal4.ReceiptNetworkFailure
import app.fiscal4.ReceiptSuccess
import app.fiscal4.ReceiptTaxCalculator
import app.fiscal4.ReceiptValidationFailure
import app.fiscal4.Unknown
import app.repository.CurrencyRepository
import app.repository.CustomerRepositoryImpl
import app.repository.HsCodeRepository
import app.repository.ItemRepositoryImpl
import app.fiscal4.ReceiptSubmitter
import app.prinezo.api.FeatureEntitlementRepository
import app.prinezo.api.PrinezoApi
import app.prinezo.api.ReceiptRepository
import app.fiscal4.CreateValidatedInvoiceUseCase
import invoice.ReceiptValidationInvalid
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.Currency
import net.lorsavia.zw.wiiva.domain.model.DefaultVatInclusionPreference
import net.lorsavia.zw.wiiva.domain.model.Feature
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.VatInclusionMethod
import net.lorsavia.zw.wiiva.domain.model.prinezo.Buyer
import net.lorsavia.zw.wiiva.domain.model.prinezo.Payment
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureDataEx
import net.lorsavia.zw.wiiva.domain.model.prinezo.SubmitReceiptResponse
import net.lorsavia.zw.wiiva.domain.model.prinezo.Tax
import net.lorsavia.zw.wiiva.domain.model.prinezo.TaxRatesResult

/**
 * Holds the receipt screen state. Construction starts loading tax rates, currencies and HS codes,
 * and submission is driven from the submit dialog state.
 *
 * The constructor takes what the graph hands it (ComponentSwitchingProvider case 37), in that
 * order. Three of those arguments are R8-merged classes whose own types say nothing of their use
 * here, so they are held as given: the invoice pipeline (CreateValidatedInvoiceUseCase, from createReceiptPipeline), a
 * CompositeHandler built over a ReceiptTaxCalculator, a TaggedDelegate over the settings store,
 * and a PurchaseSync; the view model computes and stores with the typed arguments beside them.
 */
class ReceiptViewModel internal constructor(
    /** The invoice pipeline that ReceiptSuspendLambda's invoice kinds run (CreateValidatedInvoiceUseCase). */
    @JvmField val createValidatedInvoice: Any,
    private val totalsCalculator: Any,
    private val getTaxRatesUseCase: LoadTaxRatesUseCase,
    val preferencesRepository: PrinezoApi,
    val receiptRepository: ReceiptRepository,
    val currencyRepository: CurrencyRepository,
    private val taxCalculator: ReceiptTaxCalculator,
    /** The print use case (MultiModeHolder kind 28); its deviceConfigRepository holds the device config. */
    @JvmField val printer: MultiModeHolder,
    private val vatPreferenceSource: Any,
    val receiptSubmitter: ReceiptSubmitter,
    val customerRepository: CustomerRepositoryImpl,
    featureEntitlementRepository: FeatureEntitlementRepository,
    val itemRepository: ItemRepositoryImpl,
    val hsCodeRepository: HsCodeRepository,
    private val integrationProductSource: Any,
) : ViewModel() {

    /**
     * This is the same instance as preferencesRepository, under the name that the buyer screen
     * reads.
     */
    val preferenceRepo = preferencesRepository

    // ── Exposed state flows ──────────────────────────────────────────────────────

    private val _uiState = MutableStateFlow<ReceiptState>(ReceiptIdleState.INSTANCE)
    /**
     * Starts idle and moves to loaded or error once the tax rate request finishes.
     */
    val uiStateFlow: StateFlow<ReceiptState> = _uiState.asStateFlow()

    /** The same state, writable, under the name that the screens and the state lambdas use. */
    val uiState: MutableStateFlow<ReceiptState> get() = _uiState

    /**
     * Stays false until tax rates load successfully. While it is false, applyVatPreference forces
     * VAT-inclusive receipts.
     */
    val deviceActivatedState = MutableStateFlow(false)
    val deviceActivatedFlow: StateFlow<Boolean> = deviceActivatedState.asStateFlow()

    /**
     * Set true when saving or signing starts and cleared once the result is known.
     */
    private val isSubmittingState = MutableStateFlow(false)
    val isSubmitting: MutableStateFlow<Boolean> get() = isSubmittingState

    /** The error shown for a Submit that failed the invoice checks or a failed store, and the receipt then edited. */
    private var failedCheck: Pair<ReceiptError, Receipt>? = null

    /** True when the VAT inclusion preference has to be asked for or could not be loaded. */
    private val hasPendingError = MutableStateFlow(false)
    val hasPendingErrorFlow: StateFlow<Boolean> = hasPendingError.asStateFlow()

    /** The VAT inclusion method picker is shown while the preference has to be asked for. */
    val showActionDialog: StateFlow<Boolean> get() = hasPendingErrorFlow

    /** The text input dialog of the screen; it closes when a text is submitted. */
    private val inputDialogState = MutableStateFlow(false)
    val showInputDialog: StateFlow<Boolean> = inputDialogState.asStateFlow()

    val isLoadingFlow: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()

    // ── Raw data holders (private mutable) ───────────────────────────────────────

    private var taxRates: List<Tax> = emptyList()
    private val taxRateOptionsState = MutableStateFlow<List<Tax>>(emptyList())
    val taxRateOptionsFlow: StateFlow<List<Tax>> = taxRateOptionsState.asStateFlow()

    /** The ids of the tax rates that lines may take, null until the rates are loaded. */
    val lineKeys: StateFlow<List<Int>?> = taxRateOptionsState
        .map { rates -> if (rates.isEmpty()) null else rates.map { it.taxID } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * The currencies the receipt can be issued in, as ReceiptDraftCoroutine 0 collects them
     * (ReceiptItemsCollector 0 writes this field).
     */
    @JvmField val taxRateOptions = MutableStateFlow<List<Any?>>(emptyList())

    /** The codes of [taxRateOptions], for the currency picker. */
    val currencies: StateFlow<List<String>> = taxRateOptions
        .map { list -> list.mapNotNull { (it as? Currency)?.currencyCode } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    // ── Fiscal day status ────────────────────────────────────────────────────────

    private val isFiscalDayOpenState = MutableStateFlow(false)
    /**
     * Stays false until refreshFiscalDay gets a day status of OPENED or CLOSE_FAILED.
     */
    val isFiscalDayOpenFlow: StateFlow<Boolean> = isFiscalDayOpenState.asStateFlow()

    // Feature access for item management gating
    val itemManagementEnabled = featureEntitlementRepository.observeFeatureAccess(Feature.ITEM_MANAGEMENT)

    /** Whether the catalogue's items may be picked when a line is added. */
    val lineItemEnabled: StateFlow<Boolean> get() = itemManagementEnabled

    // The catalogue's items that lines can be picked from; ReceiptItemsCollector 1 keeps only
    // those that are not deleted.
    @JvmField val hsCodes = MutableStateFlow<List<Item>>(emptyList())
    val hsCodesFlow: StateFlow<List<Item>> = hsCodes.asStateFlow()

    /** True for a VAT taxpayer (the device config holds a VAT number): every line needs an HS code. */
    private val hsCodeRequiredState = MutableStateFlow(false)
    val hsCodeRequired: StateFlow<Boolean> = hsCodeRequiredState.asStateFlow()

    /** Fiscalised receipts carry the authority's QR code, which exists only on an activated device. */
    val showQrCode: StateFlow<Boolean> get() = deviceActivatedFlow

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
                    taxRateOptionsState.value = result.taxRates
                    deviceActivatedState.value = result.isDeviceActivated
                    if (result.canSubmitReceipts) {
                        Log.d("ReceiptViewModel", "Tax rates loaded, canSubmitReceipts=${result.canSubmitReceipts}")
                        // An Editing state is left alone, so a receipt already being edited is not
                        // replaced when rates arrive late. canSubmitReceipts only changes the log
                        // line, because both branches set the same state.
                        if (_uiState.value !is Editing) _uiState.value = ReceiptLoadedState.INSTANCE
                    } else {
                        Log.d("ReceiptViewModel", "Fiscal day is not open")
                        if (_uiState.value !is Editing) _uiState.value = ReceiptLoadedState.INSTANCE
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
            ReceiptDraftCoroutine(this@ReceiptViewModel, 0).invoke(this)
        }
        // Items that lines can be picked from
        viewModelScope.launch {
            ReceiptDraftCoroutine(this@ReceiptViewModel, 1).invoke(this)
        }
        // Whether HS codes are required: the device config names a VAT number
        viewModelScope.launch {
            hsCodeRequiredState.value = try {
                val config = printer.deviceConfigRepository.getDeviceConfig(false)
                    .first { it is Success || it is ErrorStatus }
                !(config as? Success)?.value?.vatNumber.isNullOrBlank()
            } catch (e: Exception) {
                Log.w("ReceiptViewModel", "Could not read the device config", e)
                false
            }
        }
    }

    /**
     * Refresh fiscal day status from API.
     */
    fun refreshFiscalDay() {
        viewModelScope.launch {
            // Without a device id (not activated) the flag keeps its value. If the status call
            // throws, the flag also keeps its previous value instead of being set false.
            val deviceId = preferencesRepository.clearHistory() ?: return@launch
            val result = runCatching {
                getTaxRatesUseCase.isFiscalDayOpen(deviceId)
            }.getOrElse {
                return@launch
            }
            // An error answer (null) counts as closed; OPENED and CLOSE_FAILED count as open.
            isFiscalDayOpenState.value = result == true
        }
    }

    // ── User Actions ─────────────────────────────────────────────────────────────

    /** Signs and submits the receipt, or finishes without submitting when it is not to be signed. */
    fun submitReceipt(signReceipt: Boolean, host: FragmentActivity?) {
        val current = _uiState.value
        // Calls from any other state are ignored, so the receipt always comes from the dialog that
        // was confirmed; a second tap while it is being submitted is ignored too.
        if (current !is ShowSubmitDialogState || isSubmittingState.value) return
        val receipt = current.receipt

        if (signReceipt) {
            viewModelScope.launch {
                setSubmitting(true)
                signAndSubmit(receipt, host)
                setSubmitting(false)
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

    /** The answer of the submit dialog: true signs and submits, false keeps the validated receipt. */
    fun handleSubmitChoice(signReceipt: Boolean, host: FragmentActivity?) {
        submitReceipt(signReceipt, host)
    }

    /**
     * Issues the receipt being edited: it passes the invoice checks (the pipeline's
     * InvoiceValidator, as ReceiptSuspendLambda's invoice kind runs them) or the errors are shown,
     * and their Retry returns to the receipt as it was edited (its unsaved lines and payments kept,
     * as after a failed store); it is then stored as VALIDATED under its proforma number (the next one when it has none yet), with the signed-in cashier (as that kind stamps it), and on an activated device it is
     * signed and submitted at once when the settings say so, or the submit dialog asks first. On a
     * device that is not activated the validated receipt is the result.
     */
    fun submitReceipt(receipt: Receipt, host: FragmentActivity?) {
        if (isSubmittingState.value) return
        var edited = receipt
        viewModelScope.launch {
            setSubmitting(true)
            try {
                val check = (createValidatedInvoice as CreateValidatedInvoiceUseCase).X.validate(receipt)
                if (check is ReceiptValidationInvalid) {
                    val error = ReceiptError("Validation failed: " + check.errors.joinToString("\n"), receipt.uuid)
                    failedCheck = error to receipt
                    _uiState.value = error
                    return@launch
                }
                val cashier = (createValidatedInvoice as CreateValidatedInvoiceUseCase).K1.currentCashier.value
                val validated = persist(receipt.copy(status = ReceiptStatus.VALIDATED, cashierUuid = cashier?.uuid ?: receipt.cashierUuid, cashierName = cashier?.name ?: receipt.cashierName,
                    proformaNumber = receipt.proformaNumber ?: (createValidatedInvoice as CreateValidatedInvoiceUseCase).nextProformaNumber())).also { edited = it }
                when {
                    !deviceActivatedState.value -> _uiState.value = SubmitSuccessState(savedResponse(validated))
                    preferencesRepository.isAutoSubmitToPrinezo() -> signAndSubmit(validated, host)
                    else -> _uiState.value = ShowSubmitDialogState(validated)
                }
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                Log.e("ReceiptViewModel", "Could not issue the receipt", e)
                _uiState.value = ReceiptError("Could not save the receipt: ${e.message}", receipt.uuid).also { failedCheck = it to edited }
            } finally {
                setSubmitting(false)
            }
        }
    }

    /** Stores the receipt as a draft and reports it saved. */
    fun saveDraft(receipt: Receipt) {
        if (isSubmittingState.value) return
        viewModelScope.launch {
            setSubmitting(true)
            try {
                val saved = persist(receipt.copy(status = ReceiptStatus.DRAFT))
                _uiState.value = SubmitSuccessState(savedResponse(saved))
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                Log.e("ReceiptViewModel", "Could not save the draft", e)
                _uiState.value = ReceiptError("Could not save the draft: ${e.message}", receipt.uuid).also { failedCheck = it to receipt }
            } finally {
                setSubmitting(false)
            }
        }
    }

    /**
     * Signs and submits a stored VALIDATED receipt through [receiptSubmitter], prints it when the
     * settings ask for it, and publishes the outcome.
     */
    private suspend fun signAndSubmit(receipt: Receipt, host: FragmentActivity?) {
        val method = receipt.vatInclusionMethod
            ?: if (receipt.receiptLinesTaxInclusive) VatInclusionMethod.INCLUSIVE else VatInclusionMethod.EXCLUSIVE
        when (val result = receiptSubmitter.submitReceipt(receipt, method)) {
            is ReceiptSuccess -> {
                val submitted = result.receipt
                if (result.printMode != PrintMode.NONE && host != null) {
                    printer.printReceipt(submitted, host).collect(AutoPrintLogger.PRIMARY)
                }
                _uiState.value = SubmitSuccessState(
                    SubmitReceiptResponse(
                        submitted.operationId ?: "",
                        submitted.serverReceiptId ?: submitted.id ?: 0L,
                        submitted.serverDate ?: submitted.receiptDate,
                        submitted.receiptServerSignature ?: SignatureDataEx(null, null, null),
                        submitted.validationErrors?.ifEmpty { null }
                    )
                )
            }
            is ReceiptValidationFailure -> {
                val rejected = result.receipt ?: receipt
                val validationErrors = result.validationErrors
                // The server's validation errors are shown on the result screen; a refusal before
                // submission is an error with its messages.
                if (!validationErrors.isNullOrEmpty()) {
                    _uiState.value = SubmitSuccessState(
                        SubmitReceiptResponse(
                            rejected.operationId ?: "",
                            rejected.serverReceiptId ?: rejected.id ?: 0L,
                            rejected.serverDate ?: rejected.receiptDate,
                            rejected.receiptServerSignature ?: SignatureDataEx(null, null, null),
                            validationErrors
                        )
                    )
                } else {
                    val message = result.errors?.joinToString("\n") ?: "Submission failed"
                    _uiState.value = ReceiptError(message, receipt.uuid)
                }
            }
            is ReceiptNetworkFailure -> {
                val message = result.errors?.joinToString("\n") ?: "Network failure during submission"
                _uiState.value = ReceiptError(message, receipt.uuid)
            }
            is Unknown -> {
                // It names no receipt: one whose answer was lost is not edited and submitted again.
                _uiState.value = ReceiptError(
                    "Submission status unknown - please check receipt status manually",
                    null
                )
            }
            else -> _uiState.value = ReceiptError("Submission failed", receipt.uuid)
        }
    }

    /**
     * Validate whether a receipt can be signed.
     */
    suspend fun signReceipt(receipt: Receipt): List<String> {
        // This only validates and never submits. Valid gives an empty list, meaning signable.
        val deviceId = preferencesRepository.clearHistory() ?: return listOf("Device not activated")
        val outcome = receiptSubmitter.receiptValidator.validate(receipt, deviceId, hsCodeRequiredState.value)
        return if (outcome.isValid) emptyList() else outcome.errors
    }

    /**
     * Loads the receipt with this uuid (or numeric id) for editing, its taxes and total computed
     * from its lines (a duplicated invoice is stored with none). A null id loads nothing: the
     * screen then waits for a new receipt.
     */
    fun loadReceipt(receiptId: String?) {
        if (receiptId == null) return
        // The screen asks again when it is made anew (the device turned): the receipt in editing keeps its unsaved changes.
        if ((_uiState.value as? Editing)?.receipt?.let { it.uuid == receiptId || it.id?.toString() == receiptId } == true) return
        viewModelScope.launch {
            val receipt = try {
                receiptRepository.findByUuid(receiptId)
                    ?: receiptId.toLongOrNull()?.let { receiptRepository.findById(it) }
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                Log.e("ReceiptViewModel", "Could not load receipt $receiptId", e)
                null
            }
            _uiState.value = if (receipt != null) Editing(recalculate(receipt)) else ReceiptError("Receipt not found", null)
        }
    }

    /**
     * The screen reports its state: once the reference data is loaded, a screen opened for a new
     * invoice refreshes the fiscal day and starts the new receipt.
     */
    fun onScreenStateChanged(newInvoice: Boolean, state: ReceiptState) {
        if (newInvoice && state is ReceiptLoadedState) {
            refreshFiscalDay()
            startNewReceipt()
        }
    }

    /** Creates an empty draft (DRAFT- number, default currency, VAT preference) and edits it. */
    fun startNewReceipt() {
        viewModelScope.launch { ReceiptDraftCoroutine(this@ReceiptViewModel, 2).invoke(this) }
    }

    /**
     * From the errors of a Submit that failed the invoice checks or of a failed store, the receipt
     * is edited again as it was submitted (or as stored, when only its signing failed); from another
     * error that names a receipt, that receipt is loaded again for editing; any other error reloads
     * the tax rates and reference data.
     */
    fun retry() {
        val state = _uiState.value
        if (state !is ReceiptError || isSubmittingState.value) return
        failedCheck?.takeIf { it.first == state }?.let {
            _uiState.value = Editing(it.second)
            return
        }
        val receiptUUID = state.receiptUUID
        if (receiptUUID != null) {
            loadReceipt(receiptUUID)
        } else {
            _uiState.value = ReceiptIdleState.INSTANCE
            loadReferenceData()
        }
    }

    /** Applies an edited receipt: taxes and the total are computed again from its lines. */
    fun updateReceipt(receipt: Receipt) {
        _uiState.value = Editing(recalculate(receipt))
    }

    /** Adds a line to the receipt being edited, numbered after the last one. */
    fun addLine(line: ReceiptLine) {
        val current = _uiState.value as? Editing ?: return
        val receipt = current.receipt
        updateReceipt(receipt.copy(receiptLines = receipt.receiptLines + line.copy(receiptLineNo = receipt.receiptLines.size + 1)))
    }

    /** Removes the line at [index] and numbers the others again from 1. */
    fun removeLine(index: Int) {
        val current = _uiState.value as? Editing ?: return
        val receipt = current.receipt
        val lines = receipt.receiptLines.filterIndexed { i, _ -> i != index }
            .mapIndexed { i, line -> line.copy(receiptLineNo = i + 1) }
        updateReceipt(receipt.copy(receiptLines = lines))
    }

    /** Adds a payment of [amount] in the money type [method]. */
    fun addPayment(method: String, amount: Double) {
        val current = _uiState.value as? Editing ?: return
        val receipt = current.receipt
        val payment = Payment(method, BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP))
        _uiState.value = Editing(receipt.copy(receiptPayments = receipt.receiptPayments + payment))
    }

    fun removePayment(index: Int) {
        val current = _uiState.value as? Editing ?: return
        val receipt = current.receipt
        _uiState.value = Editing(receipt.copy(receiptPayments = receipt.receiptPayments.filterIndexed { i, _ -> i != index }))
    }

    /** Sets the buyer of the receipt being edited; null removes it. */
    fun setBuyer(buyer: Buyer?) {
        val current = _uiState.value as? Editing ?: return
        _uiState.value = Editing(current.receipt.copy(buyerData = buyer))
    }

    /**
     * Stores an edited line's receipt ([ReceiptLineUpdater]): a stored receipt is updated, an
     * unsaved one stays in memory until it is saved.
     */
    suspend fun persistLineUpdate(receiptToSave: Receipt, receipt: Receipt, line: ReceiptLine) {
        receiptRepository.updateReceipt(receiptToSave)
    }

    /** The text of the input dialog goes into the receipt's notes. */
    fun onInputSubmitted(text: String) {
        inputDialogState.value = false
        val current = _uiState.value as? Editing ?: return
        _uiState.value = Editing(current.receipt.copy(receiptNotes = text))
    }

    /**
     * The VAT inclusion method was picked: the picker closes, and the receipt being edited takes
     * the method, with its taxes and total computed again.
     */
    fun onActionConfirmed(method: VatInclusionMethod, host: FragmentActivity?) {
        hasPendingError.value = false
        val current = _uiState.value as? Editing ?: return
        updateReceipt(
            current.receipt.copy(
                receiptLinesTaxInclusive = method == VatInclusionMethod.INCLUSIVE,
                vatInclusionMethod = method
            )
        )
    }

    // ── Helpers ──────────────────────────────────────────────────────────────────

    private fun setSubmitting(value: Boolean) { isSubmittingState.value = value }

    /**
     * Taxes per tax id and the total: line totals plus, on a VAT-exclusive receipt, the taxes.
     */
    private fun recalculate(receipt: Receipt): Receipt {
        val taxes = taxCalculator.calculateReceiptTaxes(receipt.receiptLines, receipt.receiptLinesTaxInclusive)
        val subtotal = receipt.receiptLines.fold(BigDecimal.ZERO) { acc, line -> acc.add(line.receiptLineTotal) }
        val total = if (receipt.receiptLinesTaxInclusive) subtotal
            else taxes.fold(subtotal) { acc, tax -> acc.add(tax.taxAmount) }
        return receipt.copy(receiptTaxes = taxes, receiptTotal = total)
    }

    /** Inserts a new receipt (with a fresh uuid) or updates the stored one; returns it as stored. */
    private suspend fun persist(receipt: Receipt): Receipt {
        val uuid = receipt.uuid ?: UUID.randomUUID().toString()
        val withUuid = receipt.copy(uuid = uuid)
        return if (receiptRepository.findByUuid(uuid) == null) {
            val id = receiptRepository.saveReceipt(withUuid)
            withUuid.copy(id = id)
        } else {
            receiptRepository.updateReceipt(withUuid)
            withUuid
        }
    }

    /** The result of a save without fiscal submission: no operation id, no signature. */
    private fun savedResponse(receipt: Receipt): SubmitReceiptResponse =
        SubmitReceiptResponse("", receipt.id ?: 0L, receipt.receiptDate, SignatureDataEx(null, null, null), null)

    /**
     * A PROMPT preference, or one that cannot be read, opens the VAT method picker; picking a
     * method (onActionConfirmed) closes it.
     */
    suspend fun applyVatPreference(receipt: Receipt): Receipt {
        if (!deviceActivatedState.value) return receipt.copy(receiptLinesTaxInclusive = true)
        return try {
            val prefString = preferencesRepository.loadPaymentMethods()
            val preference = try {
                // valueOf needs the exact enum name. Any other string, including different case,
                // falls back to PROMPT.
                DefaultVatInclusionPreference.valueOf(prefString)
            } catch (e: IllegalArgumentException) {
                DefaultVatInclusionPreference.PROMPT
            }

            when (preference) {
                DefaultVatInclusionPreference.INCLUSIVE -> receipt.copy(receiptLinesTaxInclusive = true, vatInclusionMethod = VatInclusionMethod.INCLUSIVE)
                DefaultVatInclusionPreference.EXCLUSIVE -> receipt.copy(receiptLinesTaxInclusive = false, vatInclusionMethod = VatInclusionMethod.EXCLUSIVE)
                DefaultVatInclusionPreference.PROMPT -> {
                    hasPendingError.value = true
                    receipt
                }
            }
        } catch (e: Exception) {
            // If the preference cannot be read, the receipt is left unchanged and a prompt is flagged.
            hasPendingError.value = true
            receipt
        }
    }
}
