/*
 * Runs one of five suspend jobs chosen by an integer id, using values held in four argument slots:
 * saving an integration access token, saving a new category, printing a receipt, scanning and
 * saving a purchase receipt, and reopening a table's open order. An instance is itself a suspend
 * function of one argument, so invoke is the single entry point. invoke switches on dispatchId,
 * and each branch casts the slots it needs to concrete types. Ids 17 and 18 report progress by
 * emitting LoadingStatus and then Success or ErrorStatus into the FlowCollector passed as input.
 * The other branches write their outcome into view model or UI state and return Unit.
 */
@file:Suppress("UNCHECKED_CAST")

package app.actions

import android.app.Activity
import android.os.Build
import android.util.Log
import androidx.compose.runtime.MutableState
import app.certificates.Success
import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import purchase.ScanAndProcessPurchaseReceiptUseCase
import app.integrations.IntegrationSetupViewModel as IntegrationsViewModel
import app.dispatch3.PrintReceiptUseCase
import app.fiscal3.ErrorResult
import app.fiscal3.ReceiptExtractionResult
import app.fiscal3.SuccessResult
import app.currency.ui.AddCategoryViewModel
import java.util.UUID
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
import app.pos.ui.PosViewModel as POSViewModel
import app.pos.ui.toOrder
import net.lorsavia.zw.wiiva.domain.model.Category
import net.lorsavia.zw.wiiva.domain.model.IntegrationStatus
import net.lorsavia.zw.wiiva.domain.model.PurchaseReceiptProcessResult
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig
import net.lorsavia.zw.wiiva.ui.pos.POSFragment
import app.repository.PurchaseReceiptRepositoryImpl as PurchaseReceiptRepository
import app.balance.UrlFetchHolder as FiscalReceiptParser
import po.a
import p2.k
import p2.g
import p2.i
import p2.e
import p2.f
import p2.y
import p2.r
import b3.f as b3f
import g7.b
import r8.a
import z8.c

/**
 * The slots are mutable and untyped, and the slot each branch reads is fixed per id. A caller must
 * fill them in the order that branch casts them, or the cast throws ClassCastException. Some
 * branches catch that exception and others let it escape.
 */
class CoroutineTask(
    val dispatchId: Int,
    var firstArg: Any? = null,
    var secondArg: Any? = null,
    var thirdArg: Any? = null,
    var fourthArg: Any? = null
) : suspend (Any?) -> Any? {

    /**
     * The suspend-lambda form that the add-category dialog builds (ActionLambda): the view model,
     * name and colour, the continuation slot and the id; they fill the slots that id 15 reads.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: kotlin.coroutines.Continuation<*>?, dispatchId: Int) :
        this(dispatchId, null, first, second, third)

    /**
     * Ids 17 and 18 cast input to the type they need, and the rest ignore it. The library
     * ids that R8 merged in (0, 1, 2, 4, 9-13, 20, 26-28) stand in LibraryCoroutineTasks and throw
     * here. The own ids that nothing builds (3, 5, 6, 7, 14, 16, 19, 21, 23, 24, 25 and every id outside
     * 0–28) stand in UnbuiltCoroutineTasks and throw here too.
     */
    override suspend fun invoke(input: Any?): Any? = when (dispatchId) {
        8 -> saveAccessToken()
        15 -> saveCategory()
        // The input must be the collector that should receive the status values; any other input
        // fails the cast before anything is emitted.
        17 -> printReceipt(input as FlowCollector<Any?>)
        18 -> scanAndProcessPurchaseReceipt(input as FlowCollector<Any?>)
        22 -> fetchOrderForTable()
        // These listed ids and the else branch throw the same exception, so a bad id fails only
        // when invoke runs, never at construction.
        0, 1, 2, 4, 9, 10, 11, 12, 13, 14, 20, 23, 26, 27, 28 -> throw IllegalArgumentException("CoroutineTask id $dispatchId")
        else -> throw IllegalArgumentException("CoroutineTask id $dispatchId")
    }

    /**
     * Stores the access token from fourthArg, then marks the pending setup ACTIVE through the view
     * model in thirdArg. Every failure inside the outer try, including the rethrown storage error,
     * ends in the outer catch. That catch records an error message, stops the spinner and clears
     * setup.
     */
    private suspend fun saveAccessToken(): Any? {
        val integrationsViewModel = thirdArg as IntegrationsViewModel
        try {
            val integrationRepository = integrationsViewModel.integrationRepository
            val accessToken = fourthArg as String
            try {
                // A failure to store the token is logged and rethrown, so the integration is not
                // marked ACTIVE below.
                integrationRepository.salesIntellectTokenManager.storeAccessToken(accessToken)
            } catch (e: Exception) {
                Log.d("SalesIntellectAuth", "Exception during token configuration", e)
                throw e
            }
            // With no setup this resets showSpinner and returns.
            val setup = integrationsViewModel._uiState.value.setup ?: run {
                integrationsViewModel._uiState.update { it.copy(showSpinner = false) }
                return Unit
            }
            // This line is reached only when storing the token succeeded and a setup is pending; a
            // failure here also lands in the outer catch.
            integrationsViewModel.integrationRepository.updateIntegrationStatus(setup.id, IntegrationStatus.ACTIVE)
            integrationsViewModel._uiState.update {
                // Clearing setup on success means a later run with no new setup takes the
                // early-return path above.
                it.copy(message = "${setup.name} enabled successfully", showSpinner = false, setup = null)
            }
        } catch (e: Exception) {
            integrationsViewModel._uiState.update {
                it.copy(error = "Failed to save access token: ${e.message}", showSpinner = false, setup = null)
            }
        }
        return Unit
    }

    /**
     * Saves a new category for the view model in secondArg, driving its _isLoading, _error and
     * _saveSuccess fields. Failure arrives either as a Result carrying an exception or as a thrown
     * exception. Both paths set _error with the message and turn loading off, while only success
     * fills _saveSuccess.
     */
    private suspend fun saveCategory(): Any? {
        val categoryViewModel = secondArg as AddCategoryViewModel
        try {
            Log.d("AddCategoryViewModel", "Starting save operation")
            // Loading is turned on and the previous error cleared before any work, which is why
            // each exit below turns _isLoading off again.
            categoryViewModel._isLoading.value = true
            categoryViewModel._error.value = ""

            val organisationId = categoryViewModel.preferencesRepository.getOrganisationId()
            // Without an organisation nothing reaches the repository; the error text is set and
            // the method returns early.
            if (organisationId == null) {
                Log.e("AddCategoryViewModel", "Organisation ID is null, cannot save category")
                categoryViewModel._error.value = "Organisation ID is not set"
                categoryViewModel._isLoading.value = false
                return Unit
            }

            // Each call builds a category with a fresh random UUID, so repeated calls never reuse
            // an id; the third and fourth slots supply the remaining fields.
            val category = Category(
                UUID.randomUUID().toString(),
                organisationId,
                thirdArg as String,
                fourthArg as String
            )
            Log.d("AddCategoryViewModel", "Created category: uuid=${category.uuid}, name=${category.name}, organisationId=${category.organisationId}")

            val result = categoryViewModel.categoryRepository.saveCategory(category)
            Log.d("AddCategoryViewModel", "Repository saveCategory returned result")

            // A null exception means the Result succeeded, and only then is the category published
            // through _saveSuccess.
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

    /**
     * Emits LoadingStatus, then waits for the first device config value accepted by the filter and
     * maps it to one final status. That status is Success(Unit) after a successful print and
     * ErrorStatus otherwise.
     */
    private suspend fun printReceipt(collector: FlowCollector<Any?>): Any? {
        val printUseCase = secondArg as PrintReceiptUseCase
        collector.emit(LoadingStatus())
        val deviceConfigFlow = printUseCase.deviceConfigRepository.getDeviceConfig(false) as Flow<Any?>
        // first suspends until a matching value arrives and throws NoSuchElementException if the
        // flow completes with none; nothing here catches that, so it reaches whoever runs the
        // collector.
        when (val response = deviceConfigFlow.first(gk.h_2(2, 12, null) as suspend (Any?) -> Boolean)) {
            is Success<*> -> {
                val result = printUseCase.receiptPrinter.submitReceipt(
                    thirdArg as Receipt,
                    response.data as PrinezoDeviceConfig,
                    fourthArg as Activity
                ) as Result<*>
                // A failed print carries code 500 and the exception message, or a fixed text when
                // the failure has no message.
                if (result.isSuccess) {
                    collector.emit(Success(Unit))
                } else {
                    collector.emit(ErrorStatus(500, result.exceptionOrNull()?.message ?: "Failed to print receipt"))
                }
            }
            is ErrorStatus -> {
                // A device config error keeps its own code, so a caller can tell it apart from
                // print failures and unexpected responses, which both use 500.
                collector.emit(ErrorStatus(response.code, "Failed to get device config: ${response.message}"))
            }
            else -> {
                collector.emit(ErrorStatus(500, "Unexpected response from device config"))
            }
        }
        return Unit
    }

    /**
     * Rejects Sunmi hardware, fetches the receipt at the URL in thirdArg off the main thread,
     * saves it and emits the outcome. LoadingStatus is emitted before the try. A rejected device
     * or a failed extraction then becomes a 400 status, and any caught exception becomes a 500.
     */
    private suspend fun scanAndProcessPurchaseReceipt(collector: FlowCollector<Any?>): Any? {
        val processUseCase = fourthArg as ScanAndProcessPurchaseReceiptUseCase
        val receiptUrl = thirdArg as String
        collector.emit(LoadingStatus())
        try {
            Log.d("ScanAndProcessPurchaseReceipt", "Starting purchase receipt processing for URL: $receiptUrl")

            // A match on any one of manufacturer, model or brand, ignoring case, is enough to stop
            // with a 400 status before any fetch starts.
            if (Build.MANUFACTURER.equals("SUNMI", ignoreCase = true) ||
                Build.MODEL.contains("SUNMI", ignoreCase = true) ||
                Build.BRAND.equals("SUNMI", ignoreCase = true)
            ) {
                Log.d("ScanAndProcessPurchaseReceipt", "Detected Sunmi device - applying Sunmi-specific handling if needed")
                collector.emit(ErrorStatus(400, "Sunmi devices are not supported at this time"))
                return Unit
            }

            val fiscalReceiptParser = processUseCase.X as FiscalReceiptParser
            // The fetch runs on Dispatchers.IO so the caller's dispatcher is not blocked; an
            // exception from fetchReceipt propagates out of withContext to the catch below and
            // becomes a 500.
            val extraction = withContext<ReceiptExtractionResult>(
                Dispatchers.IO,
                { SuccessResult(fiscalReceiptParser.urlFetcher.fetchReceipt(receiptUrl)) }
            )
            when (extraction) {
                is ErrorResult -> {
                    Log.e("ScanAndProcessPurchaseReceipt", "Failed to extract receipt data: ${extraction.message}")
                    collector.emit(ErrorStatus(400, "Failed to process receipt: ${extraction.message}"))
                    return Unit
                }
                is SuccessResult -> {
                    Log.d("ScanAndProcessPurchaseReceipt", "Successfully extracted receipt data")
                    val purchaseReceiptRepository = processUseCase.Y as PurchaseReceiptRepository
                    val saveResult = purchaseReceiptRepository.saveReceipt(extraction.receiptData)

                    Log.d("ScanAndProcessPurchaseReceipt", "Saved purchase receipt with ID: ${saveResult.receiptId}, isDuplicate: ${saveResult.isDuplicate}")

                    // A duplicate is not treated as an error: it is still emitted as Success, with
                    // isDuplicate set and existingReceiptId carried through for the caller.
                    val processResult = PurchaseReceiptProcessResult(
                        extraction.receiptData,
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

    /**
     * Looks up the open order for the table named in thirdArg and asks the POS view model to
     * retrieve it under the current user. Only full success sets the MutableState in fourthArg to
     * false. Every failure is logged and leaves that state unchanged.
     */
    private suspend fun fetchOrderForTable(): Any? {
        val orderTable = thirdArg as String
        val posFragment = secondArg as POSFragment
        try {
            val organisationId = posFragment.preferencesRepository.getOrganisationId()
            // A missing organisation id falls back to the "local" key. getOrNull turns a failed
            // lookup into null, so a repository error and an absent order both end on the log line
            // below.
            val openOrder = posFragment.orderRepository.findOpenOrder(orderTable, organisationId ?: "local").getOrNull()?.toOrder()
            if (openOrder == null) {
                Log.e("POSFragment", "No active order found for table: $orderTable")
                return Unit
            }
            // With no current user the method returns silently, without a log entry.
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

}
