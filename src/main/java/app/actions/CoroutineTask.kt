@file:Suppress("UNCHECKED_CAST")

package app.actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import `as`.ExportUiState
import `as`.ExportViewModel
import app.certificates.Success
import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.ui.screens.FormUiState
import app.ui.screens.FormViewModel
import purchase.ScanAndProcessPurchaseReceiptUseCase
import app.integrations.IntegrationAction
import app.integrations.IntegrationsViewModel
import app.dispatch3.PrintReceiptUseCase
import app.receipt.ui.ReceiptViewModel
import app.fiscal3.ReceiptExtractionResult
import app.currency.ui.AddCategoryViewModel
import app.currency.ui.AddItemViewModel
import java.util.UUID
import app.fiscal4.ShareFileReady
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.onboarding.ManualConfigViewModel
import app.animation.c2_2
import app.pos.ui.POSViewModel
import app.pos.ui.PaymentViewModel
import net.lorsavia.zw.wiiva.domain.model.Category
import net.lorsavia.zw.wiiva.domain.model.IntegrationSetup
import net.lorsavia.zw.wiiva.domain.model.IntegrationStatus
import net.lorsavia.zw.wiiva.domain.model.IntegrationUiState
import net.lorsavia.zw.wiiva.domain.model.PurchaseReceiptProcessResult
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig
import net.lorsavia.zw.wiiva.staging.R
import net.lorsavia.zw.wiiva.ui.pos.ConfirmationFragment
import net.lorsavia.zw.wiiva.ui.pos.POSFragment
import beltalix.BeltalixIntegration
import app.canteen.ui.ScreenUiState
import app.canteen.ui.ScreenViewModel
import app.repository.PurchaseReceiptRepository
import app.balance.FiscalReceiptParser
import po.a
import p2.k
import p2.g
import p2.i
import p2.e
import p2.f
import p2.y
import p2.r
import b3.f
import g7.b
import r8.a
import z8.c

/**
 * The type of behaviour is chosen by dispatchId. Each branch casts the four slots to the types it
 * needs, so a slot of the wrong type fails with ClassCastException only when invoked.
 */
class CoroutineTask(
    val dispatchId: Int,
    var firstArg: Any? = null,
    var secondArg: Any? = null,
    var thirdArg: Any? = null,
    var fourthArg: Any? = null
) : suspend (Any?) -> Any? {

    /**
     * Ids 7, 17, 18 and 23 cast input to the type they need, and the rest ignore it. The library
     * ids that R8 merged in (0, 1, 2, 4, 9-13, 20, 26-28) stand in LibraryCoroutineTasks and throw
     * here. Any id outside 0–28 runs searchWithDebounce.
     */
    override suspend fun invoke(input: Any?): Any? = when (dispatchId) {
        3 -> handleShareResult()
        5 -> showFormMessage()
        6 -> handleIntegrationAction()
        7 -> handleAuthRedirect(input as CoroutineScope)
        8 -> saveAccessToken()
        14 -> toggleTaxDisplayMode()
        15 -> saveCategory()
        16 -> finishItemSave()
        17 -> printReceipt(input as FlowCollector<Any?>)
        18 -> scanAndProcessPurchaseReceipt(input as FlowCollector<Any?>)
        19 -> finishConfigurationSave()
        21 -> syncConfirmationPreference()
        22 -> fetchOrderForTable()
        23 -> checkTableNameAvailability(input as FlowCollector<Any?>)
        24 -> launchBeltalixFlow()
        25 -> showScreenMessage()
        0, 1, 2, 4, 9, 10, 11, 12, 13, 20, 26, 27, 28 -> throw IllegalArgumentException("CoroutineTask id $dispatchId")
        else -> searchWithDebounce()
    }

    private suspend fun handleShareResult(): Any? {
        val exportViewModel = secondArg as ExportViewModel
        val uiState = fourthArg as State<ExportUiState>
        // shareResult takes precedence over shareError. A non-null result that is not
        // ShareFileReady returns without clearing, so it stays in the state.
        if (uiState.value.shareResult != null) {
            val shareResult = uiState.value.shareResult
            if (shareResult is ShareFileReady) {
                (firstArg as (Any?, String, Any?) -> Any?)(shareResult.uri, "text/csv", shareResult.fileName)
                exportViewModel.clearShareState()
            }
            return Unit
        }
        if (uiState.value.shareError == null) {
            return Unit
        }
        (thirdArg as SnackbarHostState).showSnackbar("Share failed: ${uiState.value.shareError}")
        exportViewModel.clearShareState()
        return Unit
    }

    private suspend fun showFormMessage(): Any? {
        val message = (secondArg as State<FormUiState>).value.snackbarMessage ?: return Unit
        val snackbarHostState = thirdArg as SnackbarHostState
        val formViewModel = fourthArg as FormViewModel
        // showSnackbar suspends until the snackbar is dismissed, so the message is cleared only
        // afterwards. If the coroutine is cancelled while the snackbar is shown, the message stays
        // and is shown again on the next run.
        snackbarHostState.showSnackbar(message)
        val uiState = formViewModel._uiState
        uiState.value = uiState.value.copy(snackbarMessage = null)
        return Unit
    }

    private suspend fun handleIntegrationAction(): Any? {
        val context = fourthArg as Context
        val setup = thirdArg as IntegrationSetup
        val integrationsViewModel = firstArg as IntegrationsViewModel
        val uiState = integrationsViewModel._uiState
        // processingIntegrationId is set first. Ordinals 0, 3 and 4 always clear it, ordinal 2
        // clears it only on failure, and ordinal 1 leaves it set.
        uiState.update { it.copy(processingIntegrationId = setup.id) }
        when ((secondArg as IntegrationAction).ordinal) {
            0 -> {
                val playStoreUrl = setup.playStoreUrl
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl))
                    // Starting an activity from a non-Activity Context requires NEW_TASK. If no
                    // activity can be started, an error is recorded and the id is still cleared.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    uiState.update { it.copy(error = "Could not open Play Store") }
                }
                uiState.update { it.copy(processingIntegrationId = null) }
                return Unit
            }
            1 -> {
                integrationsViewModel.enableIntegration(setup)
                return Unit
            }
            2 -> {
                try {
                    integrationsViewModel.enableIntegration(setup)
                } catch (e: Exception) {
                    uiState.update {
                        it.copy(error = "Failed to enable ${setup.name}: ${e.message}", processingIntegrationId = null)
                    }
                }
                return Unit
            }
            3 -> {
                try {
                    integrationsViewModel.integrationRepository.updateIntegrationStatus(setup.id, IntegrationStatus.DISABLED)
                    uiState.update {
                        it.copy(successMessage = "${setup.name} disabled successfully", processingIntegrationId = null)
                    }
                } catch (e: Exception) {
                    uiState.update {
                        it.copy(error = "Failed to disable ${setup.name}: ${e.message}", processingIntegrationId = null)
                    }
                }
                return Unit
            }
            4 -> integrationsViewModel.configureIntegration(setup)
            else -> throw NoWhenBranchMatchedException()
        }
        uiState.update { it.copy(processingIntegrationId = null) }
        return Unit
    }

    private suspend fun handleAuthRedirect(scope: CoroutineScope): Any? {
        val receivedState = thirdArg as String?
        val integrationsViewModel = secondArg as IntegrationsViewModel
        val uiState = integrationsViewModel._uiState
        val preferencesRepository = integrationsViewModel.preferencesRepository
        val savedState = preferencesRepository.getOauthState()
        Log.d("IntegrationsVM", "Saved state: $savedState, received state: $receivedState")
        // A missing saved state counts as a mismatch. The saved state is cleared only after a
        // match, so a redirect with the wrong state leaves it in place for the matching one.
        if (savedState == null || savedState != receivedState) {
            Log.e("IntegrationsVM", "State validation failed")
            uiState.update {
                it.copy(isExchangingCode = false, authError = "Security validation failed. Please try again.")
            }
            return Unit
        }
        preferencesRepository.clearOauthState()
        uiState.update { it.copy(isExchangingCode = true) }
        Log.d("IntegrationsVM", "Starting auth code exchange")
        flow(b4.g2_2(integrationsViewModel.authService, fourthArg as String, null, 22) as suspend FlowCollector<Any?>.() -> Unit)
            .collect(er.y_2(integrationsViewModel, scope))
        return Unit
    }

    private suspend fun saveAccessToken(): Any? {
        val integrationsViewModel = thirdArg as IntegrationsViewModel
        try {
            val integrationRepository = integrationsViewModel.integrationRepository
            val accessToken = fourthArg as String
            try {
                // A failure to store the token is only logged. The integration is still marked
                // ACTIVE below.
                integrationRepository.authStore.storeAccessToken(accessToken)
            } catch (e: Exception) {
                Log.d("SalesIntellectAuth", "Exception during token configuration", e)
            }
            // With no pendingSetup this returns without resetting isAwaitingAuth.
            val setup = integrationsViewModel._uiState.value.pendingSetup ?: return Unit
            integrationsViewModel.integrationRepository.updateIntegrationStatus(setup.id, IntegrationStatus.ACTIVE)
            integrationsViewModel._uiState.update {
                it.copy(successMessage = "${setup.name} enabled successfully", isAwaitingAuth = false, pendingSetup = null)
            }
        } catch (e: Exception) {
            integrationsViewModel._uiState.update {
                it.copy(error = "Failed to save access token: ${e.message}", isAwaitingAuth = false, pendingSetup = null)
            }
        }
        return Unit
    }

    private suspend fun toggleTaxDisplayMode(): Any? {
        val receiptViewModel = fourthArg as ReceiptViewModel
        val uiState = receiptViewModel._uiState
        val value = uiState.value
        val receipt = value.receipt ?: return Unit
        // Any mode other than "INCLUSIVE", including null, switches to "INCLUSIVE". The preference
        // is written before the receipt, so a later failure leaves the new preference saved.
        val taxDisplayMode = if (value.taxDisplayMode == "INCLUSIVE") "EXCLUSIVE" else "INCLUSIVE"
        receiptViewModel.preferencesRepository.setTaxDisplayMode(taxDisplayMode)
        // For example, a line with inclusive total 115.00 and exclusive total 100.00 becomes
        // 100.00 when switching to EXCLUSIVE. A line lacking the chosen total keeps its current
        // receiptLineTotal.
        val lines = receipt.receiptLines.map { line ->
            val lineTotal = if (taxDisplayMode == "INCLUSIVE") {
                line.integrationLineInclusiveTotal ?: line.receiptLineTotal
            } else {
                line.integrationLineExclusiveTotal ?: line.receiptLineTotal
            }
            line.copy(receiptLineTotal = lineTotal)
        }
        val taxInclusive = taxDisplayMode == "INCLUSIVE"
        val updatedReceipt = receipt.copy(
            taxInclusive = taxInclusive,
            receiptLines = lines,
            receiptTaxes = receiptViewModel.calculateReceiptTaxes(lines, taxInclusive)
        )
        // If the repository returns null, the locally built receipt is shown instead, so the UI
        // still reflects the toggle.
        val savedReceipt = receiptViewModel.receiptRepository.updateReceipt(updatedReceipt) ?: updatedReceipt
        val displayTotal = ReceiptViewModel.calculateDisplayTotal(savedReceipt)
        uiState.update {
            it.copy(
                receipt = savedReceipt,
                displayTotal = displayTotal,
                variance = ReceiptViewModel.calculateVariance(displayTotal, savedReceipt.receiptTotal),
                taxDisplayMode = taxDisplayMode
            )
        }
        return Unit
    }

    private suspend fun saveCategory(): Any? {
        val categoryViewModel = secondArg as AddCategoryViewModel
        try {
            Log.d("AddCategoryViewModel", "Starting save operation")
            categoryViewModel._isLoading.value = true
            // An empty string means no error. It is reset before each attempt so a stale message
            // is not shown.
            categoryViewModel._error.value = ""

            val organisationId = categoryViewModel.preferencesRepository.getOrganisationId()
            if (organisationId == null) {
                Log.e("AddCategoryViewModel", "Organisation ID is null, cannot save category")
                categoryViewModel._error.value = "Organisation ID is not set"
                categoryViewModel._isLoading.value = false
                return Unit
            }

            val category = Category(
                UUID.randomUUID().toString(),
                organisationId,
                thirdArg as String,
                fourthArg as String
            )
            Log.d("AddCategoryViewModel", "Created category: uuid=${category.uuid}, name=${category.name}, organisationId=${category.organisationId}")

            val result = categoryViewModel.categoryRepository.saveCategory(category)
            Log.d("AddCategoryViewModel", "Repository saveCategory returned result")

            // saveCategory returns a Result, and a thrown exception is handled the same way as a
            // failed Result.
            val exception = result.exceptionOrNull()
            if (exception == null) {
                Log.d("AddCategoryViewModel", "Save successful, setting _saveSuccess")
                categoryViewModel._isLoading.value = false
                categoryViewModel._saveSuccess.value = category
                Log.d("AddCategoryViewModel", "_saveSuccess.value set to: ${categoryViewModel._saveSuccess.value?.name}")
                return Unit
            }
            Log.e("AddCategoryViewModel", "Error saving category", exception)
            categoryViewModel._error.value = "Error saving category: ${exception.message}"
            categoryViewModel._isLoading.value = false
        } catch (e: Exception) {
            Log.e("AddCategoryViewModel", "Exception saving category", e)
            categoryViewModel._error.value = "Error saving category: ${e.message}"
            categoryViewModel._isLoading.value = false
        }
        return Unit
    }

    private suspend fun finishItemSave(): Any? {
        // Runs only while the flag is true. The flag is reset after the snackbar is dismissed and
        // before the callback runs.
        if (!(fourthArg as State<Boolean>).value) {
            return Unit
        }
        (firstArg as SnackbarHostState).showSnackbar("Item saved successfully")
        (secondArg as AddItemViewModel)._itemSaved.value = false
        (thirdArg as () -> Unit)()
        return Unit
    }

    private suspend fun printReceipt(collector: FlowCollector<Any?>): Any? {
        val printUseCase = secondArg as PrintReceiptUseCase
        // Loading is emitted before the device config is requested. Only the first config value
        // that passes the predicate is used.
        collector.emit(LoadingStatus())
        val deviceConfigFlow = printUseCase.deviceConfigRepository.getDeviceConfig(false) as Flow<Any?>
        when (val response = deviceConfigFlow.first(gk.h_2(2, 12, null) as suspend (Any?) -> Boolean)) {
            is Success<*> -> {
                val result = printUseCase.receiptPrinter.printReceipt(
                    thirdArg as Receipt,
                    response.data as PrinezoDeviceConfig,
                    fourthArg as Activity
                )
                if (result.isSuccess) {
                    collector.emit(Success(Unit))
                } else {
                    // A failed print is reported as code 500, with the exception message when one
                    // is present.
                    collector.emit(ErrorStatus(500, result.exceptionOrNull()?.message ?: "Failed to print receipt"))
                }
            }
            is ErrorStatus -> {
                collector.emit(ErrorStatus(response.code, "Failed to get device config: ${response.message}"))
            }
            else -> {
                collector.emit(ErrorStatus(500, "Unexpected response from device config"))
            }
        }
        return Unit
    }

    private suspend fun scanAndProcessPurchaseReceipt(collector: FlowCollector<Any?>): Any? {
        val processUseCase = fourthArg as ScanAndProcessPurchaseReceiptUseCase
        val receiptUrl = thirdArg as String
        collector.emit(LoadingStatus())
        try {
            Log.d("ScanAndProcessPurchaseReceipt", "Starting purchase receipt processing for URL: $receiptUrl")

            // Requests from devices whose manufacturer, brand or model match this string get a 400
            // error before any URL parsing.
            if (Build.MANUFACTURER.equals("SUNMI", ignoreCase = true) ||
                Build.MODEL.contains("SUNMI", ignoreCase = true) ||
                Build.BRAND.equals("SUNMI", ignoreCase = true)
            ) {
                Log.d("ScanAndProcessPurchaseReceipt", "Detected Sunmi device - applying Sunmi-specific handling if needed")
                collector.emit(ErrorStatus(400, "Sunmi devices are not supported at this time"))
                return Unit
            }

            val fiscalReceiptParser = processUseCase.X as FiscalReceiptParser
            // Extraction runs on Dispatchers.IO. Failures inside it are caught below and reported
            // as 500.
            val extraction = withContext(
                Dispatchers.IO,
                x1.w_2(receiptUrl, fiscalReceiptParser, null, 11) as suspend CoroutineScope.() -> ReceiptExtractionResult
            )
            when (extraction) {
                is ReceiptExtractionResult.Failure -> {
                    Log.e("ScanAndProcessPurchaseReceipt", "Failed to extract receipt data: ${extraction.error}")
                    collector.emit(ErrorStatus(400, "Failed to process receipt: ${extraction.error}"))
                    return Unit
                }
                is ReceiptExtractionResult.Success -> {
                    Log.d("ScanAndProcessPurchaseReceipt", "Successfully extracted receipt data")
                    val purchaseReceiptRepository = processUseCase.Y as PurchaseReceiptRepository
                    val saveResult = purchaseReceiptRepository.saveReceipt(extraction.data)

                    Log.d("ScanAndProcessPurchaseReceipt", "Saved purchase receipt with ID: ${saveResult.receiptId}, isDuplicate: ${saveResult.isDuplicate}")

                    // A duplicate receipt is still emitted as Success. Callers must check
                    // isDuplicate and existingReceiptId.
                    val processResult = PurchaseReceiptProcessResult(
                        extraction.data,
                        saveResult.isDuplicate,
                        saveResult.receiptId,
                        saveResult.existingReceiptId
                    )
                    collector.emit(Success(processResult))
                }
            }
        } catch (e: Exception) {
            Log.e("ScanAndProcessPurchaseReceipt", "Error processing purchase receipt", e)
            collector.emit(ErrorStatus(500, "Unexpected error: ${e.message}"))
        }
        return Unit
    }

    private suspend fun finishConfigurationSave(): Any? {
        // Runs only while saving is true. Navigation to home happens after the snackbar is
        // dismissed.
        if (!(fourthArg as State<Boolean>).value) {
            return Unit
        }
        (firstArg as SnackbarHostState).showSnackbar("Configuration saved successfully. Please wait...")
        (secondArg as ManualConfigViewModel).saving.value = false
        (thirdArg as g7.x_2).b(R.id.nav_home, null, null)
        return Unit
    }

    private suspend fun syncConfirmationPreference(): Any? {
        val fragment = secondArg as ConfirmationFragment
        val confirmActions = thirdArg as MutableState<Boolean>
        confirmActions.value = fragment.preferencesRepository.isReceiptPrintConfirmationEnabled()
        val mixedPaymentActions = fourthArg as MutableState<Boolean>
        mixedPaymentActions.value = fragment.preferencesRepository.isMixedPaymentEnabled()
        return Unit
    }

    private suspend fun fetchOrderForTable(): Any? {
        val orderTable = thirdArg as String
        val posFragment = secondArg as POSFragment
        try {
            val organisationId = posFragment.preferencesRepository.getOrganisationId()
            val openOrder = posFragment.orderRepository.getOpenOrder(orderTable, organisationId)
            if (openOrder == null) {
                Log.e("POSFragment", "No active order found for table: $orderTable")
                return Unit
            }
            // A missing user id ends the flow silently, without a log entry.
            val userId = posFragment.userRepository.getCurrentUserId() ?: return Unit
            val result = posFragment.posViewModel.retrieveOrder(openOrder, userId)
            if (result.isSuccess) {
                (fourthArg as MutableState<Boolean>).value = false
                return Unit
            }
            Log.e("POSFragment", "Error retrieving order: ${result.exceptionOrNull()?.message}")
        } catch (e: Exception) {
            Log.e("POSFragment", "Error in fetch order flow", e)
        }
        return Unit
    }

    private suspend fun checkTableNameAvailability(collector: FlowCollector<Any?>): Any? {
        try {
            val orderRepository = (secondArg as POSViewModel).orderRepository
            val openOrder = orderRepository.getOpenOrder(thirdArg as String, fourthArg as String)
            // A null result means both "no open order" and "lookup failed". Collectors cannot tell
            // the two apart.
            collector.emit(openOrder)
        } catch (e: Exception) {
            Log.e("POSViewModel", "Error checking table name availability", e)
            collector.emit(null)
        }
        return Unit
    }

    private suspend fun launchBeltalixFlow(): Any? {
        val beltalixIntegration = firstArg as BeltalixIntegration
        val uiState = beltalixIntegration._uiState
        // Any previous result channel is handed o(null) before being replaced, so only the newest
        // channel stays referenced.
        beltalixIntegration.resultChannel?.o(null)
        val resultChannel = sc.oc_2.a(1, 6, null)
        beltalixIntegration.resultChannel = resultChannel

        uiState.value = IntegrationUiState.Launching("Opening Beltalix...")
        // Launching is overwritten immediately with no suspension in between. An observer that
        // conflates updates may see only the awaiting state.
        uiState.value = IntegrationUiState.AwaitingExternalResult("Waiting for Beltalix...")

        qo.d_2(resultChannel).collect(mr.w1_2(fourthArg as PaymentViewModel, 1))
        return Unit
    }

    private suspend fun showScreenMessage(): Any? {
        val message = (secondArg as State<ScreenUiState>).value.snackbarMessage ?: return Unit
        val snackbarHostState = thirdArg as SnackbarHostState
        val screenViewModel = fourthArg as ScreenViewModel
        snackbarHostState.showSnackbar(message)
        val uiState = screenViewModel._uiState
        uiState.value = uiState.value.copy(snackbarMessage = null)
        return Unit
    }

    private suspend fun searchWithDebounce(): Any? {
        val results = fourthArg as MutableState<List<Any?>>
        val query = thirdArg as State<String>
        // Queries shorter than 2 characters clear the results at once, without waiting.
        if (query.value.length < 2) {
            results.value = emptyList()
            return Unit
        }
        // Cancelling during this 300 ms delay skips the search. query.value is read again
        // afterwards: typing "ab" and then "abc" within the delay searches for "abc".
        delay(300L)
        results.value = (secondArg as suspend (String) -> List<Any?>)(query.value)
        return Unit
    }
}
