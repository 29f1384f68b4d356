/*
 * Implements one FlowCollector that bundles a dozen unrelated collection behaviours, with the kind
 * number picking the behaviour for each instance and the two captured values supplying its inputs.
 * The network-result kinds store data or update view-model state, and some then forward to a
 * downstream collector. The interaction kinds keep lists or counters of active press, hover, focus
 * and drag interactions, and derive flags or an animated alpha from them. State that must last
 * between emissions lives in the captured objects (Ref holders, lists, animatables, view models),
 * so it carries over across every emit call on the same instance.
 */
package app.background

import android.util.Log
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import app.composables.RegistrationViewModel as ActivateViewModel
import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.certificates.Success
import app.composables.RegistrationViewModel
import app.config.DeviceConfigViewModel
import app.items.setHasItems
import app.receipt4.CreditItemsUiState
import app.receipt4.CreditNoteSubmitted
import app.receipt4.CreditNoteViewModel
import app.receipt4.DebitItemsUiState
import app.receipt4.DebitNoteSubmitted
import app.receipt4.DebitNoteViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lorsavia.zw.wiiva.domain.model.prinezo.DeviceCertificate
import net.lorsavia.zw.wiiva.domain.model.prinezo.SubmitReceiptResponse
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig
import kotlin.jvm.internal.Ref
import y4.a

/**
 * Flow collector whose behaviour is selected by [kind]; [first] and [second]
 * hold the values captured for that behaviour.
 */
@Suppress("UNCHECKED_CAST")
class StepLambda(
    val first: Any?,
    val kind: Int,
    val second: Any?,
) : FlowCollector<Any?> {

    /** Runs [action] for every value and then passes the value on to [downstream]. */
    constructor(downstream: FlowCollector<Any?>, action: suspend (Any?) -> Unit) : this(downstream, 7, action)

    /**
     * Stores a received device certificate off the main thread before forwarding it;
     * errors are forwarded as they are and loading states are dropped.
     */
    suspend fun saveCertificateAndForward(result: ApiResult<*>) {
        // Loading results match neither branch below, so nothing is emitted for them.
        val downstream = second as FlowCollector<Any?>
        if (result is Success) {
            val store = (first as RegistrationViewModel).certificateStore
            val certificate = result.data as DeviceCertificate
            // The emit below waits until the save on the IO dispatcher finishes, so downstream
            // never sees a certificate that is not yet stored; if the save throws, nothing is
            // emitted.
            withContext(Dispatchers.IO) {
                store.saveCertificate(certificate)
            }
            // This emits a new Success that wraps the same data, not the original result object.
            downstream.emit(Success(result.data))
        } else if (result is ErrorStatus) {
            downstream.emit(result)
        }
    }

    /**
     * Dispatches on kind; the plain casts throw ClassCastException when first or second does not
     * have the type this kind expects.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Animates the position only when it moves vertically, otherwise jumps to it.
                val target = value as Offset
                val animatable = first as Animatable<Offset, AnimationVector2D>
                // Example: current (10, 20) and target (30, 20) share y, so the position snaps;
                // target (10, 50) animates.
                if (animatable.value.isSpecified && target.isSpecified && animatable.value.y != target.y) {
                    (second as CoroutineScope).launch {
                        animatable.animateTo(target)
                    }
                } else {
                    animatable.snapTo(target)
                }
            }
            1 -> {
                // Persists the received device configuration before forwarding the result.
                val viewModel = second as DeviceConfigViewModel
                val downstream = first as FlowCollector<Any?>
                val result = value as ApiResult<*>
                if (result is Success) {
                    // The QR URL is saved before the whole config; every result, including loading
                    // and error, is still forwarded, unlike kind 2.
                    viewModel.configRepository.saveQrUrl((result.data as PrinezoDeviceConfig).qrUrl)
                    viewModel.configRepository.saveDeviceConfig(result.data as PrinezoDeviceConfig)
                }
                downstream.emit(result)
            }
            2 -> saveCertificateAndForward(value as ApiResult<*>)
            3 -> {
                val interaction = value as Interaction
                val node = first as l2.a_2
                // Press interactions skip the list tracking below and go to node.I0 or node.a2.a
                // depending on node.Z1.
                if (interaction is PressInteraction) {
                    if (node.Z1) {
                        node.I0(interaction)
                    } else {
                        node.a2.a(interaction)
                    }
                } else {
                    val scope = second as CoroutineScope
                    // The object held in W1 is created on first use with S1, V1, an Animatable
                    // starting at 0 and an empty list, and then cached so later emissions reuse
                    // the same list and alpha.
                    val stateLayer = node.W1 ?: l2.h_2().also {
                        it.a = node.S1
                        it.b = node.V1
                        it.c = Animatable(0f)
                        it.d = ArrayList<Interaction>()
                        a4.g_2.m(node)
                        node.W1 = it
                    }
                    val interactions = stateLayer.d as ArrayList<Interaction>
                    if (interaction is HoverInteraction.Enter) {
                        // Each start interaction is added, and its matching end removes that same
                        // start object; removing an absent one changes nothing.
                        interactions.add(interaction)
                    } else if (interaction is HoverInteraction.Exit) {
                        interactions.remove(interaction.enter)
                    } else if (interaction is FocusInteraction.Focus) {
                        interactions.add(interaction)
                    } else if (interaction is FocusInteraction.Unfocus) {
                        interactions.remove(interaction.focus)
                    } else if (interaction is DragInteraction.Start) {
                        interactions.add(interaction)
                    } else if (interaction is DragInteraction.Stop) {
                        interactions.remove(interaction.start)
                    } else {
                        if (interaction !is DragInteraction.Cancel) {
                            // Any other interaction type leaves the list and alpha untouched.
                            return
                        }
                        interactions.remove(interaction.start)
                    }
                    // The most recently started interaction that is still active decides the
                    // alpha; e.g. hover then focus gives focus, and after unfocus it falls back to
                    // hover.
                    val newest = interactions.lastOrNull()
                    // Field e holds the interaction last animated for, so the alpha is only
                    // re-targeted when the newest active one changes.
                    if (stateLayer.e as Interaction? != newest) {
                        val alpha = stateLayer.c as Animatable<Float, AnimationVector1D>
                        if (newest != null) {
                            (stateLayer.b as m2.w1_2).invoke()
                            val isHover = newest is HoverInteraction.Enter
                            // Hover targets 0.08, focus 0.1 and drag 0.16.
                            val targetAlpha = if (isHover) 0.08f
                                else if (newest is FocusInteraction.Focus) 0.1f
                                else if (newest is DragInteraction.Start) 0.16f
                                else 0.0f
                            // Hover keeps the default spec from l2.g_2.a, while focus and drag
                            // build one with h1.p1_2.
                            var spec: Any = l2.g_2.a
                            if (!isHover) {
                                if (newest is FocusInteraction.Focus) {
                                    spec = h1.p1_2(45, h1.x_2.c)
                                } else if (newest is DragInteraction.Start) {
                                    spec = h1.p1_2(45, h1.x_2.c)
                                }
                            }
                            scope.launch {
                                alpha.animateTo(targetAlpha, spec as AnimationSpec<Float>)
                            }
                        } else {
                            val previous = stateLayer.e as Interaction?
                            var spec: Any = l2.g_2.a
                            // The first two checks follow from the third, so a drag start is the
                            // only previous interaction that fades out with the separate spec; the
                            // others use the default.
                            if (previous !is HoverInteraction.Enter && previous !is FocusInteraction.Focus &&
                                previous is DragInteraction.Start
                            ) {
                                spec = h1.p1_2(150, h1.x_2.c)
                            }
                            scope.launch {
                                alpha.animateTo(0f, spec as AnimationSpec<Float>)
                            }
                        }
                        // Stored even after a fade-out to null, so a later start animates in
                        // again.
                        stateLayer.e = newest
                    }
                }
            }
            4 -> {
                // Tracks how many presses are active and updates the node's pressed flag.
                val interaction = value as Interaction
                val pressCount = first as Ref.IntRef
                var pressed = true
                if (interaction is PressInteraction.Press) {
                    // Release and Cancel both decrement; other interaction types leave the count
                    // unchanged, but the flag below is still recomputed.
                    pressCount.element++
                } else if (interaction is PressInteraction.Release) {
                    pressCount.element--
                } else if (interaction is PressInteraction.Cancel) {
                    pressCount.element--
                }
                // Using <= 0 keeps the flag false even if releases outnumber presses. Example:
                // Press, Press, Release leaves 1, so pressed stays true.
                if (pressCount.element <= 0) {
                    pressed = false
                }
                val node = second as m2.a7_2
                if (node.U1 != pressed) {
                    node.U1 = pressed
                    // Called only when the flag actually flips, not on every interaction.
                    a4.g_2.n(node)
                }
            }
            5 -> {
                val interaction = value as Interaction
                val focusInteractions = first as ArrayList<Interaction>
                if (interaction is FocusInteraction.Focus) {
                    focusInteractions.add(interaction)
                } else if (interaction is FocusInteraction.Unfocus) {
                    focusInteractions.remove(interaction.focus)
                }
                (second as MutableState<Boolean>).value = !focusInteractions.isEmpty()
            }
            6 -> {
                // Skips the first value and forwards the rest.
                val skipped = first as Ref.IntRef
                val count = skipped.element
                // The counter stops at 1, so after the first value every value passes; e.g. a, b,
                // c forwards b and c.
                if (count >= 1) {
                    (second as FlowCollector<Any?>).emit(value)
                } else {
                    skipped.element = count + 1
                }
            }
            7 -> {
                val downstream = first as FlowCollector<Any?>
                (second as suspend (Any?) -> Unit).invoke(value)
                downstream.emit(value)
            }
            8 -> {
                val result = value as ApiResult<*>
                Log.d("ActivateViewModel", "Received response: $result")
                (first as Ref.ObjectRef<ApiResult<*>>).element = result
                if (result !is Success) {
                    (second as ActivateViewModel).activationResult.j(result)
                }
            }
            9 -> {
                val state = second as CreditItemsUiState
                val result = value as ApiResult<*>
                val viewModel = first as CreditNoteViewModel
                val uiState = viewModel.mutableUiState
                if (result is Success) {
                    // Every copy starts from the same captured state, so an error message set
                    // earlier in the flow is not carried into later copies.
                    uiState.value = state.copy(isLoading = false)
                    val receiptId = (result.data as SubmitReceiptResponse).receiptId
                    // The receipt id from the response is published as the submission, after
                    // loading is cleared.
                    viewModel.mutableSubmission.value = CreditNoteSubmitted(receiptId)
                } else if (result is ErrorStatus) {
                    uiState.value = state.copy(
                        errorMessage = "Failed to submit credit note: ${result.message}",
                        isLoading = false,
                    )
                } else if (result is LoadingStatus) {
                    // Any other ApiResult subtype leaves the UI state as it is.
                    uiState.value = state.copy(isLoading = true)
                }
            }
            10 -> {
                val state = second as DebitItemsUiState
                val result = value as ApiResult<*>
                val viewModel = first as DebitNoteViewModel
                if (result is Success) {
                    // Matches kind 9 for debit notes: each copy starts from the captured state,
                    // and success publishes the receipt id.
                    viewModel.mutableUiState.value = state.copy(isLoading = false)
                    val receiptId = (result.data as SubmitReceiptResponse).receiptId
                    viewModel.mutableSubmission.value = DebitNoteSubmitted(receiptId)
                } else if (result is ErrorStatus) {
                    viewModel.mutableUiState.value = state.copy(
                        errorMessage = "Failed to submit debit note: ${result.message}",
                        isLoading = false,
                    )
                } else if (result is LoadingStatus) {
                    viewModel.mutableUiState.value = state.copy(isLoading = true)
                }
            }
            11 -> {
                val items = value as List<*>
                (first as MutableState<List<*>>).value = items
                // An empty list sets the flag to false; the list itself is published first.
                setHasItems(second as MutableState<Boolean>, !items.isEmpty())
            }
            else -> {
                (first as v8.f_2).a(second as z8.n_2, value as v8.c_2)
            }
        }
    }
}
