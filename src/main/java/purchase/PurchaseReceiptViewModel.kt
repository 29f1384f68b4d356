package purchase

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope


import app.certificates.ApiEmpty
import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.Success

import app.actions.CoroutineTask
import app.db.entity.ReceiptStatus2
import app.fiscal3.PdfQrCodeExtractor
import app.gallery.callbacks.CoroutineActionHandler
import app.repository.PurchaseReceiptRepositoryImpl
import app.prinezo.api.FeatureEntitlementRepository
import app.prinezo.api.PrinezoApi2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

import net.lorsavia.zw.wiiva.domain.model.PurchaseReceiptData

/**
 * Holds the state of one purchase receipt screen. The UI reads the read-only flows, and the
 * mutable ones are written here and by the coroutine helpers.
 */
class PurchaseReceiptViewModel(
    val purchaseReceiptRepository: PurchaseReceiptRepositoryImpl,
    private val analytics: ScanAndProcessPurchaseReceiptUseCase,
    preferencesRepository: PrinezoApi2,
    private val pdfQrCodeExtractor: PdfQrCodeExtractor,
    featureEntitlementRepository: FeatureEntitlementRepository,
) : ViewModel() {

    val mutableReceiptData = MutableStateFlow<PurchaseReceiptData?>(null)
    val receiptData: StateFlow<PurchaseReceiptData?> = mutableReceiptData.asStateFlow()

    val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    val mutableError = MutableStateFlow("")
    val error: StateFlow<String> = mutableError.asStateFlow()

    val mutableSaveState = MutableStateFlow<ApiResult<*>>(ApiEmpty)
    val saveState: StateFlow<ApiResult<*>> = mutableSaveState.asStateFlow()

    private val mutableScanState = MutableStateFlow<ApiResult<*>>(ApiEmpty)
    val scanState: StateFlow<ApiResult<*>> = mutableScanState.asStateFlow()


    // Entitlement state provided by the feature entitlement repository.
    val entitlement: StateFlow<Boolean> = featureEntitlementRepository.bundleActive

    // Duplicate detection
    val mutableDuplicate = MutableStateFlow(false)
    val isDuplicate: StateFlow<Boolean> = mutableDuplicate.asStateFlow()

    private val mutableIsSubmitting = MutableStateFlow(false)
    val isSubmitting: StateFlow<Boolean> = mutableIsSubmitting.asStateFlow()


    // Current receipt ID
    var savedReceiptId: Long? = null

    init {
        viewModelScope.launch {

        }
    }

    /**
     * Process manual purchase data (JSON string format)
     */
    suspend fun saveManualReceipt(receiptJson: String) {
        try {
            val fields = parseFields(receiptJson)
            val receiptData = buildReceiptData(fields)
            val result = purchaseReceiptRepository.saveReceipt(receiptData)
            Log.d("PurchaseReceiptViewModel", "Saved manual purchase receipt with ID: ${result.receiptId}, isDuplicate: ${result.isDuplicate}")

            mutableDuplicate.value = result.isDuplicate
            savedReceiptId = result.receiptId
            // A rejected receipt's state would keep the new receipt's approve and reject buttons disabled.
            mutableSaveState.value = ApiEmpty

            // The load is started in viewModelScope, so this function returns before the receipt
            // is loaded.
            viewModelScope.launch(block = PurchaseReceiptLoader(this@PurchaseReceiptViewModel, result.receiptId, 0))
        } catch (e: Exception) {
            Log.e("PurchaseReceiptViewModel", "Failed to process manual purchase data", e)
            // Rethrown so that handleReceiptInput turns the failure into a 500 scan state.
            throw e
        }
    }

    /**
     * Load receipt from URL
     */
    fun loadReceiptFromUrl(receiptUrl: String) {
        // A blank URL is ignored and no state changes.
        if (receiptUrl.isBlank()) return
        viewModelScope.launch { loadReceiptCoroutine(receiptUrl) }
    }

    /**
     * Process QR code and handle duplicate detection
     */
    fun handleReceiptInput(qrCodeUrl: String) {
        viewModelScope.launch {
            try {
                // Branch order matters. JSON input is recognised by its leading brace before the
                // blank and host checks, so manual entries never reach URL validation.
                when {
                    // Handle manual JSON data
                    qrCodeUrl.startsWith("{") -> {
                        saveManualReceipt(qrCodeUrl)
                    }
                    // Handle empty or invalid code
                    qrCodeUrl.isBlank() -> {
                        mutableScanState.value = ErrorStatus(400, "Please scan a valid QR code or enter purchase details manually.")
                        return@launch
                    }
                    // Validate PRINEZO domain
                    !isPrinezoReceiptUrl(qrCodeUrl) -> {
                        mutableScanState.value = ErrorStatus(400, "Invalid receipt. Please scan a valid fiscal receipt QR code.")
                        return@launch
                    }
                    // Load receipt from URL
                    else -> {
                        loadReceiptFromUrl(qrCodeUrl)
                    }
                }
                // This only means the input was accepted. For URLs, the load runs in its own
                // coroutine, and its failures show up in error, not here.
                mutableScanState.value = Success(Unit)
            } catch (e: Exception) {
                mutableScanState.value = ErrorStatus(500, "Failed to process: ${e.message}")
            }
        }
    }




    /**
     * Reads the receipt QR code from the first page of a PDF and handles it as a scanned code. A PDF
     * without a QR code, or one that can't be read, is reported in scanState.
     */
    suspend fun handleQrCodeImage(uri: android.net.Uri) {
        try {
            val qrCode = pdfQrCodeExtractor.extractQrCode(uri)
            if (qrCode == null) {
                mutableScanState.value = ErrorStatus(400, "No QR code found in the PDF.")
            } else {
                handleReceiptInput(qrCode)
            }
        } catch (e: Exception) {
            mutableScanState.value = ErrorStatus(500, "Failed to read the PDF: ${e.message}")
        }
    }

    /**
     * Loads a saved purchase receipt by its uuid, as opened from the purchase receipts list.
     */
    fun loadReceipt(receiptUuid: String) {
        viewModelScope.launch { ReceiptProcessingCoroutine(this@PurchaseReceiptViewModel, receiptUuid)() }
    }

    /**
     * Approves the shown receipt as a VAT purchase, under category when one is given. Nothing
     * happens before a receipt was saved or loaded.
     */
    fun approve(category: String) {
        val receiptId = savedReceiptId ?: return
        viewModelScope.launch { approveReceipt(this@PurchaseReceiptViewModel, category, receiptId) }
    }

    /**
     * Rejects the shown receipt, which deletes it. Nothing happens before a receipt was saved or
     * loaded.
     */
    fun reject() {
        val receiptId = savedReceiptId ?: return
        viewModelScope.launch(block = PurchaseReceiptLoader(this, receiptId, 1))
    }

    // Private helper functions

    private fun isPrinezoReceiptUrl(url: String): Boolean {
        // If the URI is malformed, the parse throws. A string with no authority gives a null host.
        // Both cases return false.
        val host = try {
            java.net.URI(url.trim()).host
        } catch (e: Exception) {
            null
        } ?: return false
        val normalized = host.lowercase()
        // Matches the exact host or any subdomain. The leading dot keeps hosts such as
        // xfdms.prinezo.co.zw from matching.
        val webHost = app.certificates.ReceiptFetcher.webHost
        return normalized == webHost || normalized.endsWith(".$webHost")
    }

    private suspend fun loadReceiptCoroutine(receiptInput: String) {
        mutableLoading.value = true
        mutableError.value = ""
        // Clears any duplicate flag left by an earlier manual save before a new load.
        mutableDuplicate.value = false
        // A rejected receipt's state (a LoadingStatus with its message) would keep the next
        // receipt's approve and reject buttons disabled.
        mutableSaveState.value = ApiEmpty

        try {
            val receiptFlow = flow(CoroutineTask(18, null, null, receiptInput, analytics) as suspend FlowCollector<Any?>.() -> Unit)
            receiptFlow.collect(CoroutineActionHandler(15, this@PurchaseReceiptViewModel))
            // A receipt captured before is shown as saved, as a manual entry is: the page's copy
            // is always pending and would offer the saved receipt for approval or rejection again.
            if (mutableDuplicate.value) savedReceiptId?.let { viewModelScope.launch(block = PurchaseReceiptLoader(this@PurchaseReceiptViewModel, it, 0)) }
        } catch (e: Exception) {
            // Loading is cleared here only on failure.
            mutableError.value = "Failed to process purchase receipt: ${e.message}"
            mutableLoading.value = false
        }
    }

    companion object {
        /**
         * Reads the flat JSON object that the manual entry form writes (DeviceFormAction 0, its
         * values escaped) and trims the space around each value (spaces, commas, colons and quotes
         * inside a value, as in a supplier's name, stay). For example, {"netAmount": "100.00"}
         * gives netAmount=100.00. Text that is not a JSON object throws.
         */
        fun parseFields(receiptJson: String): LinkedHashMap<String, String> {
            val fields = LinkedHashMap<String, String>()
            val json = org.json.JSONObject(receiptJson)
            for (key in json.keys()) {
                fields[key.trim()] = json.optString(key).trim()
            }
            return fields
        }

        fun buildReceiptData(fields: Map<String, String>): PurchaseReceiptData {
            val dateFormat = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)
            // A missing date parses as an empty string, which makes SimpleDateFormat throw. The
            // date is effectively required.
            val date = dateFormat.parse(fields["date"].orEmpty())
            // Missing or non-numeric amounts become zero instead of failing.
            val netAmount = fields["netAmount"]?.let { it.toBigDecimalOrNull() } ?: java.math.BigDecimal.ZERO
            val vatAmount = fields["vatAmount"]?.let { it.toBigDecimalOrNull() } ?: java.math.BigDecimal.ZERO
            val grossAmount = fields["grossAmount"]?.let { it.toBigDecimalOrNull() } ?: java.math.BigDecimal.ZERO

            return net.lorsavia.zw.wiiva.domain.model.PurchaseReceiptData(
                businessInfo = net.lorsavia.zw.wiiva.domain.model.BusinessInfo(
                    businessName = fields["businessName"].orEmpty(),
                    tin = fields["tin"].orEmpty(),
                    vatNumber = fields["vatNumber"].orEmpty(),
                    "",
                    "",
                    "",
                    ""
                ),
                invoiceInfo = net.lorsavia.zw.wiiva.domain.model.InvoiceInfo(
                    invoiceNumber = fields["invoiceNumber"].orEmpty(),
                    "",
                    "",
                    "",
                    "",
                    date = date ?: java.util.Date()
                ),
                items = listOf(net.lorsavia.zw.wiiva.domain.model.PurchaseItem("Manual Entry", netAmount)),
                totals = net.lorsavia.zw.wiiva.domain.model.ReceiptTotals(
                    grossAmount,
                    currency = "USD",
                    paymentMethod = "Manual Entry",
                    paymentAmount = grossAmount,
                    numberOfItems = 1,
                    netAmount = netAmount,
                    vatAmount = vatAmount,
                    vatPercentage = if (netAmount > java.math.BigDecimal.ZERO) {
                        // The rate is a percentage with four decimals. For example, VAT 15 on net
                        // 100 gives 0.1500 × 100 = 15.0000. Zero or negative net gives 0 and
                        // avoids dividing by zero.
                        vatAmount.divide(netAmount, 4, java.math.RoundingMode.HALF_UP).multiply(java.math.BigDecimal("100"))
                    } else java.math.BigDecimal.ZERO,
                    grossAmount = grossAmount
                ),
                verification = net.lorsavia.zw.wiiva.domain.model.VerificationInfo(
                    "",
                    verificationCode = fields["verificationCode"].orEmpty(),
                    "",
                    null,
                    null
                ),
                status = ReceiptStatus2.PENDING,
                category = fields["category"].orEmpty()
            )
        }
    }
}
