/*
 * A suspend function object chooses one of twelve private handlers from a fixed integer id: eleven
 * listed ids, plus a fallback for every other value. Each handler casts the four untyped argument
 * slots to the view models, Compose states, snackbar hosts and callbacks it needs, so the caller
 * must fill each slot with the type that handler reads there. Most handlers follow the same
 * pattern: read a state once, perform one side effect (a snackbar, a navigation call or a
 * repository write), reset the view model field that triggered it, and return Unit. Only ids 7 and
 * 23 read the invoke input, as a CoroutineScope and a FlowCollector respectively.
 */
@file:Suppress("UNCHECKED_CAST")

package app.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import `as`.ExportUiState
import `as`.ExportViewModel
import app.ui.screens.FormUiState
import app.ui.screens.FormViewModel
import app.integrations.IntegrationAction
import app.currency.ui.AddItemViewModel
import app.fiscal4.ShareFileReady
import app.onboarding.ManualConfigViewModel
import app.pos.ui.PaymentViewModel
import net.lorsavia.zw.wiiva.domain.model.IntegrationSetup
import net.lorsavia.zw.wiiva.domain.model.IntegrationUiState
import net.lorsavia.zw.wiiva.staging.R
import net.lorsavia.zw.wiiva.ui.pos.ConfirmationFragment
import beltalix.BeltalixIntegration
import app.canteen.ui.ScreenUiState
import app.canteen.ui.ScreenViewModel
import android.util.Log
import androidx.compose.runtime.MutableState
import app.integrations.IntegrationSetupViewModel as IntegrationsViewModel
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
import net.lorsavia.zw.wiiva.domain.model.IntegrationStatus
import app.receipt.ui.ReceiptViewModel
import app.pos.ui.PosViewModel as POSViewModel
import app.pos.ui.toOrder

/**
 * The program's own CoroutineTask branches that nothing in the program builds any more (ids 3, 5,
 * 6, 7, 14, 16, 19, 21, 23, 24, 25 and the catch-all search), moved whole out of CoroutineTask, which
 * throws IllegalArgumentException for them. They cast to classes the tree lacks or holds in another
 * version (ExportViewModel and ShareFileReady, FormViewModel, the integrations view model with its
 * OAuth state, AddItemViewModel's _itemSaved, ConfirmationFragment's preferences,
 * BeltalixIntegration, ScreenViewModel, the tax display toggle's ReceiptViewModel, which keeps its
 * state, preferences and receipt math privately or under other names, and PosViewModel's private
 * orderRepository) and wait on those; the class stays out of the build.
 */
class UnbuiltCoroutineTasks(
    val dispatchId: Int,
    var firstArg: Any? = null,
    var secondArg: Any? = null,
    var thirdArg: Any? = null,
    var fourthArg: Any? = null
) : suspend (Any?) -> Any? {

    /**
     * Any id not listed here runs the debounced search, so an unexpected id never fails at this
     * point. An input of the wrong type for id 7 or 23 throws ClassCastException at the cast.
     */
    override suspend fun invoke(input: Any?): Any? = when (dispatchId) {
        3 -> handleShareResult()
        5 -> showFormMessage()
        6 -> handleIntegrationAction()
        7 -> handleAuthRedirect(input as CoroutineScope)
        14 -> toggleTaxDisplayMode()
        16 -> finishItemSave()
        19 -> finishConfigurationSave()
        21 -> syncConfirmationPreference()
        23 -> checkTableNameAvailability(input as FlowCollector<Any?>)
        24 -> launchBeltalixFlow()
        25 -> showScreenMessage()
        else -> searchWithDebounce()
    }

    /**
     * A non-null shareResult takes precedence over shareError. A ShareFileReady result goes to the
     * firstArg callback as (uri, "text/csv", fileName) and then the share state is cleared. A
     * non-null result of any other type returns without clearing anything.
     */
    private suspend fun handleShareResult(): Any? {
        val exportViewModel = secondArg as ExportViewModel
        val uiState = fourthArg as State<ExportUiState>
        if (uiState.value.shareResult != null) {
            val shareResult = uiState.value.shareResult
            if (shareResult is ShareFileReady) {
                (firstArg as (Any?, String, Any?) -> Any?)(shareResult.uri, "text/csv", shareResult.fileName)
                exportViewModel.clearShareState()
            }
            return Unit
        }
        // This branch runs only when there is no share result, so an error is reported only when
        // nothing is ready to share.
        if (uiState.value.shareError == null) {
            return Unit
        }
        (thirdArg as SnackbarHostState).showSnackbar("Share failed: ${uiState.value.shareError}")
        // showSnackbar suspends until the snackbar is dismissed or times out, so the error stays
        // in the state while it is on screen and is cleared afterwards.
        exportViewModel.clearShareState()
        return Unit
    }

    /**
     * A null snackbarMessage returns at once. Otherwise the message is cleared only after the
     * snackbar finishes, so a rerun triggered by the same state does not show it twice.
     */
    private suspend fun showFormMessage(): Any? {
        val message = (secondArg as State<FormUiState>).value.snackbarMessage ?: return Unit
        val snackbarHostState = thirdArg as SnackbarHostState
        val formViewModel = fourthArg as FormViewModel
        snackbarHostState.showSnackbar(message)
        val uiState = formViewModel._uiState
        uiState.value = uiState.value.copy(snackbarMessage = null)
        return Unit
    }

    /**
     * processingIntegrationId is set before any work starts. Branches 0 and 3, failures in branch
     * 2, and branch 4 reset it. Branch 1 and a successful branch 2 return with it still set here.
     */
    private suspend fun handleIntegrationAction(): Any? {
        val context = fourthArg as Context
        val setup = thirdArg as IntegrationSetup
        val integrationsViewModel = firstArg as IntegrationsViewModel
        val uiState = integrationsViewModel._uiState
        uiState.update { it.copy(processingIntegrationId = setup.id) }
        // Branches follow the declaration order of IntegrationAction, so reordering that enum
        // changes which action runs.
        when ((secondArg as IntegrationAction).ordinal) {
            0 -> {
                val playStoreUrl = setup.playStoreUrl
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl))
                    // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity;
                    // without it, startActivity throws from such a context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // Any failure to start the activity, for example when no app can handle the
                    // URL, becomes this error instead of propagating.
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
                    // Disabling writes DISABLED through the repository directly rather than
                    // through a view model method, and reports success in the same state update
                    // that clears the processing id.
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
            // This is the only branch that falls through to the shared reset below.
            4 -> integrationsViewModel.configureIntegration(setup)
            else -> throw NoWhenBranchMatchedException()
        }
        uiState.update { it.copy(processingIntegrationId = null) }
        return Unit
    }

    /**
     * thirdArg is the OAuth state received with the redirect, and fourthArg is the string passed
     * on to the auth service call.
     */
    private suspend fun handleAuthRedirect(scope: CoroutineScope): Any? {
        val receivedState = thirdArg as String?
        val integrationsViewModel = secondArg as IntegrationsViewModel
        val uiState = integrationsViewModel._uiState
        val preferencesRepository = integrationsViewModel.preferencesRepository
        val savedState = preferencesRepository.getOauthState()
        Log.d("IntegrationsVM", "Saved state: $savedState, received state: $receivedState")
        // The exchange proceeds only when a state was saved and it matches exactly. Saved "abc"
        // with received "abd" fails, and so does saved null with received null.
        if (savedState == null || savedState != receivedState) {
            Log.e("IntegrationsVM", "State validation failed")
            uiState.update {
                it.copy(isExchangingCode = false, authError = "Security validation failed. Please try again.")
            }
            return Unit
        }
        // Clearing the saved state before the exchange means a second redirect carrying the same
        // state fails the check above.
        preferencesRepository.clearOauthState()
        uiState.update { it.copy(isExchangingCode = true) }
        Log.d("IntegrationsVM", "Starting auth code exchange")
        // collect suspends this handler until the flow completes, so the handler returns only
        // after the exchange has been processed.
        flow(b4.g2_2(integrationsViewModel.authService, fourthArg as String, null, 22) as suspend FlowCollector<Any?>.() -> Unit)
            .collect(er.y_2(integrationsViewModel, scope))
        return Unit
    }

    /**
     * This runs only while the saved flag is true. The flag is reset after the snackbar is
     * dismissed, and the thirdArg callback runs last.
     */
    private suspend fun finishItemSave(): Any? {
        if (!(fourthArg as State<Boolean>).value) {
            return Unit
        }
        (firstArg as SnackbarHostState).showSnackbar("Item saved successfully")
        (secondArg as AddItemViewModel)._itemSaved.value = false
        (thirdArg as () -> Unit)()
        return Unit
    }

    /**
     * Like the item save: the saving flag is reset after the snackbar, and then R.id.nav_home is
     * passed to thirdArg.
     */
    private suspend fun finishConfigurationSave(): Any? {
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
        // Each preference is read in turn and written straight into the Compose state that the
        // fragment's switches observe.
        confirmActions.value = fragment.preferencesRepository.isReceiptPrintConfirmationEnabled()
        val mixedPaymentActions = fourthArg as MutableState<Boolean>
        mixedPaymentActions.value = fragment.preferencesRepository.isMixedPaymentEnabled()
        return Unit
    }


    /**
     * Any earlier resultChannel has o(null) called on it before it is replaced, so each launch
     * works with a fresh channel.
     */
    private suspend fun launchBeltalixFlow(): Any? {
        val beltalixIntegration = firstArg as BeltalixIntegration
        val uiState = beltalixIntegration._uiState
        beltalixIntegration.resultChannel?.o(null)
        val resultChannel = sc.oc_2.a(1, 6, null)
        beltalixIntegration.resultChannel = resultChannel

        // Launching is overwritten by AwaitingExternalResult before this coroutine suspends.
        uiState.value = IntegrationUiState.Launching("Opening Beltalix...")
        uiState.value = IntegrationUiState.AwaitingExternalResult("Waiting for Beltalix...")

        // Collection suspends until the flow built from the new channel ends.
        qo.d_2(resultChannel).collect(mr.w1_2(fourthArg as PaymentViewModel, 1))
        return Unit
    }

    /**
     * This is the same pattern as the form message, applied to ScreenViewModel's state.
     */
    private suspend fun showScreenMessage(): Any? {
        val message = (secondArg as State<ScreenUiState>).value.snackbarMessage ?: return Unit
        val snackbarHostState = thirdArg as SnackbarHostState
        val screenViewModel = fourthArg as ScreenViewModel
        snackbarHostState.showSnackbar(message)
        val uiState = screenViewModel._uiState
        uiState.value = uiState.value.copy(snackbarMessage = null)
        return Unit
    }

    /**
     * Queries shorter than two characters clear the results without waiting. For example, "a"
     * gives an empty list, while "ab" waits 300 ms and then searches for "ab".
     */
    private suspend fun searchWithDebounce(): Any? {
        val results = fourthArg as MutableState<List<Any?>>
        val query = thirdArg as State<String>
        if (query.value.length < 2) {
            results.value = emptyList()
            return Unit
        }
        // The delay debounces input only when a new run cancels this one during the wait. The
        // query is read again after the delay, so the search uses the latest text.
        delay(300L)
        results.value = (secondArg as suspend (String) -> List<Any?>)(query.value)
        return Unit
    }

    /**
     * Without a receipt nothing changes. Any mode other than "INCLUSIVE", including null, flips to
     * "INCLUSIVE", and the new mode is saved before the receipt is recomputed.
     */
    private suspend fun toggleTaxDisplayMode(): Any? {
        val receiptViewModel = fourthArg as ReceiptViewModel
        val uiState = receiptViewModel._uiState
        val value = uiState.value
        val receipt = value.receipt ?: return Unit
        val taxDisplayMode = if (value.taxDisplayMode == "INCLUSIVE") "EXCLUSIVE" else "INCLUSIVE"
        receiptViewModel.preferencesRepository.setTaxDisplayMode(taxDisplayMode)
        // Each line total becomes the integration total for the new mode, or stays as it was when
        // that total is null. For example, a line of 10 with an inclusive total of 11.5 shows 11.5
        // after switching to INCLUSIVE.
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
        // A null result from updateReceipt keeps the locally built receipt, so the screen still
        // reflects the toggle.
        val savedReceipt = receiptViewModel.receiptRepository.updateReceipt(updatedReceipt) ?: updatedReceipt
        // The display total and the variance are derived from the receipt that was saved, not from
        // the one built above.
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

    /**
     * The lookup uses the table name in thirdArg together with fourthArg. A failure emits null,
     * the same value as when no open order exists, so the collector cannot tell the two cases
     * apart.
     */
    private suspend fun checkTableNameAvailability(collector: FlowCollector<Any?>): Any? {
        try {
            val orderRepository = (secondArg as POSViewModel).orderRepository
            val openOrder = orderRepository.findOpenOrder(thirdArg as String, fourthArg as String).getOrNull()?.toOrder()
            collector.emit(openOrder)
        } catch (e: Exception) {
            Log.e("POSViewModel", "Error checking table name availability", e)
            collector.emit(null)
        }
        return Unit
    }
}
