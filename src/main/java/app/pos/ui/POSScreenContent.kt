/*
 * Acts as a two-argument callback for POSFragment, with behaviour chosen by caseIndex. Cases 0 and
 * 1 take a result key and a Bundle. Case 0 copies a "customer" Parcelable into the view model
 * state, and case 1 launches order retrieval for a "selected_order_uuid". Case 2 is a composable
 * body that hands a case-3 instance to ScreenContainer. Case 3 collects uiState and remembers
 * three Boolean flags plus a pending Order. It builds callbacks that share those states, shows the
 * POS screen, and then adds the submit-order and fetch-order dialogs while their flags are set.
 */
package app.pos.ui

import android.os.BaseBundle
import app.pos.ui.PosActionLambda as FragmentClickedItemAction
import app.pos.ui.PosClearLambda as ActivationResultFlow
import app.pos.ui.PosRefreshLambda as CartSkeleton
import app.pos.ui.PosResetLambda as FragmentResetStateOnDismiss
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.lifecycleScope
import app.bridge2.ComposeHelpers
import app.bridge2.ComposeStaticState
import app.bridge2.Composer
import app.bridge2.MutableState
import app.dispatch.TaskDispatcher
import app.fiscal4.ActivationTask
import app.printsync.ScreenContainer
import app.ui.screens.StateToggleActions
import x2.g_2.d as rememberValue
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.Customer
import net.lorsavia.zw.wiiva.domain.model.Order
import net.lorsavia.zw.wiiva.ui.pos.POSFragment
import app.bridge2.shouldExecute
import app.bridge2.endReplaceableGroup

/**
 * Callbacks of [POSFragment]: fragment results (cases 0 and 1) and the screen content (cases 2 and 3).
 */
class POSScreenContent(
    private val fragment: POSFragment,
    private val caseIndex: Int,
) : Function2<Any?, Any?, Any> {

    /**
     * Each branch casts first and second to the types it expects, so a mismatched call throws
     * ClassCastException; the String key read in cases 0 and 1 is not used.
     */
    override fun invoke(first: Any?, second: Any?): Any {
        when (caseIndex) {
            0 -> {
                val s = first as String
                val bundle = second as Bundle
                // A missing "customer" entry gives null and leaves the state alone; a Parcelable
                // that is not a Customer makes the cast throw.
                val parcelable = bundle.getParcelable<Parcelable>("customer") as Customer?
                if (parcelable != null) {
                    val state = fragment.posViewModel.state
                    // copy replaces only the customer field, and every other field of the current
                    // state is kept.
                    state.value = state.value.copy(customer = parcelable)
                }
            }
            1 -> {
                val s = first as String
                val bundle: BaseBundle = second as Bundle
                val orderUuid = bundle.getString("selected_order_uuid")
                if (orderUuid != null) {
                    // The retrieval runs in the fragment's lifecycleScope, so it is tied to the
                    // fragment's lifecycle and does not block this callback.
                    fragment.lifecycleScope.launch { ActivationTask().retrieveOrder(fragment, orderUuid) }
                }
            }
            2 -> {
                val composer = first as Composer
                val intValue = second as Int
                // second carries bit flags; for example 0 passes (0, true), 2 passes (0, false)
                // and 3 passes (1, true), and the body runs only when shouldExecute agrees,
                // otherwise the group is skipped.
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    ScreenContainer(
                        rememberValue(-726133053,
                            POSScreenContent(fragment, 3),
                            composer),
                        composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = first as Composer
                val intValue = second as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val viewModel = fragment.posViewModel
                    val uiState = ComposeHelpers.collectAsState(viewModel.uiState, composer)

                    // Each slot is created only when rememberedValue returns
                    // ComposeStaticState.Empty and is then stored, so later passes reuse the same
                    // MutableState instead of resetting it.
                    var slotInvoice = composer.rememberedValue()
                    if (slotInvoice == ComposeStaticState.Empty) {
                        slotInvoice = ComposeHelpers.mutableStateOf(false)
                        composer.updateRememberedValue(slotInvoice)
                    }
                    // invoiceVisible starts false and controls the first submit-order dialog.
                    val invoiceVisible = slotInvoice as MutableState<Boolean>

                    var slotFetch = composer.rememberedValue()
                    if (slotFetch == ComposeStaticState.Empty) {
                        slotFetch = ComposeHelpers.mutableStateOf(false)
                        composer.updateRememberedValue(slotFetch)
                    }
                    // fetchVisible starts false and controls the fetch-order dialog at the end.
                    val fetchVisible = slotFetch as MutableState<Boolean>

                    var slotScale = composer.rememberedValue()
                    if (slotScale == ComposeStaticState.Empty) {
                        slotScale = ComposeHelpers.mutableStateOf(false)
                        composer.updateRememberedValue(slotScale)
                    }
                    // scaleVisible starts false and opens the second submit-order dialog only when
                    // pendingOrder is also non-null.
                    val scaleVisible = slotScale as MutableState<Boolean>

                    var slotOrder = composer.rememberedValue()
                    if (slotOrder == ComposeStaticState.Empty) {
                        slotOrder = ComposeHelpers.mutableStateOf(null)
                        composer.updateRememberedValue(slotOrder)
                    }
                    // pendingOrder starts null and is shared by the action, dismiss, confirm,
                    // refresh and clear callbacks, which all receive the same MutableState.
                    val pendingOrder = slotOrder as MutableState<Order?>

                    // Callbacks that capture the fragment are rebuilt whenever
                    // composer.changed(fragment) is true, so they never keep an older fragment.
                    // Callbacks that capture only remembered states are built once.
                    val changedFragment = composer.changed(fragment)
                    var slotNavigate = composer.rememberedValue()
                    if (changedFragment || slotNavigate == ComposeStaticState.Empty) {
                        slotNavigate = NavigateAction(fragment, 1)
                        composer.updateRememberedValue(slotNavigate)
                    }
                    val onNavigate = slotNavigate as () -> Unit

                    val changedFragmentReload = composer.changed(fragment)
                    var slotReload = composer.rememberedValue()
                    if (changedFragmentReload || slotReload == ComposeStaticState.Empty) {
                        slotReload = NavigateAction(fragment, 0)
                        composer.updateRememberedValue(slotReload)
                    }
                    val onReload = slotReload as () -> Unit

                    // The non-short-circuit or makes both changed checks run on every pass, even
                    // when the first one is already true.
                    val changedUiState = composer.changedInstance(uiState) or
                            composer.changed(fragment)
                    var slotDeferred = composer.rememberedValue()
                    if (changedUiState || slotDeferred == ComposeStaticState.Empty) {
                        slotDeferred = DeferredAction(fragment, 0, uiState)
                        composer.updateRememberedValue(slotDeferred)
                    }
                    val onDeferred = slotDeferred as () -> Unit

                    val changedUiStateForAction = composer.changedInstance(uiState) or
                            composer.changed(fragment)
                    var slotAction = composer.rememberedValue()
                    if (changedUiStateForAction || slotAction == ComposeStaticState.Empty) {
                        // onAction is given the collected uiState and the three states it may
                        // update: pendingOrder, scaleVisible and invoiceVisible.
                        slotAction = FragmentClickedItemAction(
                            fragment, uiState, pendingOrder, scaleVisible, invoiceVisible)
                        composer.updateRememberedValue(slotAction)
                    }
                    val onAction = slotAction as () -> Unit

                    var slotToggle = composer.rememberedValue()
                    if (slotToggle == ComposeStaticState.Empty) {
                        // This toggle captures only fetchVisible, so it is built once and never
                        // rebuilt for a new fragment.
                        slotToggle = StateToggleActions(fetchVisible, 29)
                        composer.updateRememberedValue(slotToggle)
                    }
                    val onToggle = slotToggle as () -> Unit

                    // requireActivity throws IllegalStateException if the fragment is not attached
                    // when this pass runs.
                    showPosScreen(
                        viewModel, onNavigate, onReload, onDeferred, onAction, onToggle,
                        fragment.requireActivity(), composer, 196608)

                    // Every branch of the three dialog checks opens exactly one replaceable group,
                    // and the endReplaceableGroup after it closes that group, so starts and ends
                    // stay balanced whichever branch runs; each else branch opens an empty group
                    // with the same key.
                    if (invoiceVisible.value as Boolean) {
                        composer.startReplaceableGroup(1527301583)
                        var slotDismiss = composer.rememberedValue()
                        if (slotDismiss == ComposeStaticState.Empty) {
                            // Dismiss variant 0 receives invoiceVisible and pendingOrder, the pair
                            // this dialog depends on.
                            slotDismiss = FragmentResetStateOnDismiss(
                                invoiceVisible, pendingOrder, 0)
                            composer.updateRememberedValue(slotDismiss)
                        }
                        val onDismiss = slotDismiss as () -> Unit

                        val changedInvoiceFragment = composer.changed(fragment)
                        var slotConfirm = composer.rememberedValue()
                        if (changedInvoiceFragment || slotConfirm == ComposeStaticState.Empty) {
                            // onConfirm takes one argument and captures the fragment plus all
                            // three shared states, so it is rebuilt when the fragment changes.
                            slotConfirm = app.payment.ui.FragmentLambda4(
                                fragment, pendingOrder, invoiceVisible, scaleVisible)
                            composer.updateRememberedValue(slotConfirm)
                        }
                        val onConfirm = slotConfirm as (Any?) -> Unit

                        val changedInvoiceFragment2 = composer.changed(fragment)
                        var slotRefresh = composer.rememberedValue()
                        if (changedInvoiceFragment2 || slotRefresh == ComposeStaticState.Empty) {
                            slotRefresh = CartSkeleton(
                                fragment, pendingOrder, scaleVisible, 0)
                            composer.updateRememberedValue(slotRefresh)
                        }
                        val onRefresh = slotRefresh as () -> Unit

                        var slotClear = composer.rememberedValue()
                        if (slotClear == ComposeStaticState.Empty) {
                            slotClear = ActivationResultFlow(
                                scaleVisible, pendingOrder, invoiceVisible, 0)
                            composer.updateRememberedValue(slotClear)
                        }
                        val onClear = slotClear as () -> Unit

                        // Only invoiceVisible is checked here, so the Order passed to the dialog
                        // may still be null on this pass.
                        showSubmitOrderDialog(
                            onDismiss, onConfirm, onRefresh, onClear,
                            pendingOrder.value as Order?, androidx.compose.ui.Modifier, composer, 3078)
                    } else {
                        composer.startReplaceableGroup(1516641055)
                    }
                    composer.endReplaceableGroup(false)

                    // The second dialog needs both conditions: a true scaleVisible with a null
                    // pendingOrder shows nothing.
                    if ((scaleVisible.value as Boolean) && (pendingOrder.value as Order?) != null) {
                        composer.startReplaceableGroup(1535808169)
                        var slotDismiss2 = composer.rememberedValue()
                        if (slotDismiss2 == ComposeStaticState.Empty) {
                            // Variant 1 of the dismiss callback is built with scaleVisible rather
                            // than invoiceVisible.
                            slotDismiss2 = FragmentResetStateOnDismiss(
                                scaleVisible, pendingOrder, 1)
                            composer.updateRememberedValue(slotDismiss2)
                        }
                        val onDismiss2 = slotDismiss2 as () -> Unit

                        var slotDispatch = composer.rememberedValue()
                        if (slotDispatch == ComposeStaticState.Empty) {
                            // This dispatcher captures no state or fragment, so a single instance
                            // is kept for the life of the slot.
                            slotDispatch = app.dispatch4.ActionDispatcher(4)
                            composer.updateRememberedValue(slotDispatch)
                        }
                        val onDispatch = slotDispatch as (Any?) -> Unit

                        val changedScaleFragment = composer.changed(fragment)
                        var slotRefresh2 = composer.rememberedValue()
                        if (changedScaleFragment || slotRefresh2 == ComposeStaticState.Empty) {
                            slotRefresh2 = CartSkeleton(
                                fragment, pendingOrder, scaleVisible, 1)
                            composer.updateRememberedValue(slotRefresh2)
                        }
                        val onRefresh2 = slotRefresh2 as () -> Unit

                        var slotClear2 = composer.rememberedValue()
                        if (slotClear2 == ComposeStaticState.Empty) {
                            slotClear2 = ActivationResultFlow(
                                scaleVisible, pendingOrder, invoiceVisible, 1)
                            composer.updateRememberedValue(slotClear2)
                        }
                        val onClear2 = slotClear2 as () -> Unit

                        // The same dialog as above is reused, with the dispatcher in place of
                        // onConfirm and case-1 variants of the refresh and clear callbacks.
                        showSubmitOrderDialog(
                            onDismiss2, onDispatch, onRefresh2, onClear2,
                            pendingOrder.value as Order?, androidx.compose.ui.Modifier, composer, 3126)
                    } else {
                        composer.startReplaceableGroup(1516641055)
                    }
                    composer.endReplaceableGroup(false)

                    if (fetchVisible.value as Boolean) {
                        composer.startReplaceableGroup(1540222848)
                        var slotView = composer.rememberedValue()
                        if (slotView == ComposeStaticState.Empty) {
                            // ViewStateLambda captures only fetchVisible, so it is created once
                            // like the other state-only callbacks.
                            slotView = ViewStateLambda(fetchVisible, 0)
                            composer.updateRememberedValue(slotView)
                        }
                        val onView = slotView as () -> Unit

                        val changedFetchFragment = composer.changed(fragment)
                        var slotFetchDispatch = composer.rememberedValue()
                        if (changedFetchFragment || slotFetchDispatch == ComposeStaticState.Empty) {
                            // Both fetch callbacks capture the fragment and fetchVisible, so they
                            // are rebuilt when the fragment changes.
                            slotFetchDispatch = app.sync.ActionDispatcher(fragment, 25, fetchVisible)
                            composer.updateRememberedValue(slotFetchDispatch)
                        }
                        val onFetchDispatch = slotFetchDispatch as (Any?) -> Unit

                        val changedFetchFragment2 = composer.changed(fragment)
                        var slotTask = composer.rememberedValue()
                        if (changedFetchFragment2 || slotTask == ComposeStaticState.Empty) {
                            slotTask = TaskDispatcher(fragment, 29, fetchVisible)
                            composer.updateRememberedValue(slotTask)
                        }
                        val onTask = slotTask as () -> Unit

                        showFetchOrderDialog(onView, onFetchDispatch, onTask, androidx.compose.ui.Modifier, composer, 6)
                    } else {
                        composer.startReplaceableGroup(1516641055)
                    }
                    composer.endReplaceableGroup(false)
                } else {
                    // When the branch is skipped, none of the slots above are read or created on
                    // this pass.
                    composer.skipToGroupEnd()
                }
            }
        }
        // Cases 0 and 1 act only through side effects, and every case returns Unit.
        return Unit
    }
}
