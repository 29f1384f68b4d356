/*
 * Serves CanteenPOSFragment in two roles. As a fragment result listener, it copies a returned
 * customer into the receipt state. As composable content, case 1 wraps the screen in
 * ScreenContainer with a remembered case-2 instance. Case 2 then collects the view model state and
 * passes four cached callbacks to LaunchedContent2. The callbacks are kept in composition slots so
 * that recompositions reuse the same objects until their inputs change.
 */
package app.canteen.ui

import android.os.Bundle
import app.bridge2.ComposerDefaults
import app.bridge2.FlowStates
import app.bridge2.GroupComposer
import app.lambdas.ComposableLambdas
import app.pos.ui.DeferredAction as CanteenStateCallback
import app.printsync.ScreenContainer
import net.lorsavia.zw.wiiva.domain.model.Customer
import net.lorsavia.zw.wiiva.ui.pos.canteen.CanteenPOSFragment
import app.bridge2.shouldExecute

// Fragment result handling and screen content of CanteenPOSFragment; caseId selects the body.
class CanteenPosContent(
    @JvmField val fragment: CanteenPOSFragment,
    @JvmField val caseId: Int,
) : Function2<Any, Any, Any> {

    override fun invoke(p1: Any, p2: Any): Any {
        when (caseId) {
            0 -> {
                val bundle = p2 as Bundle
                // A bundle without a customer parcelable leaves the receipt unchanged, so an
                // existing customer is not cleared.
                val customer = bundle.getParcelable<Customer>("customer")
                if (customer != null) {
                    val receiptState = fragment.viewModel.receiptState
                    receiptState.value = receiptState.value.copy(customer = customer)
                }
            }
            1 -> {
                val composer = p1 as GroupComposer
                val changed = p2 as Int
                // Bit 0, together with whether the low two change bits differ from 2, lets
                // shouldExecute decide whether to draw; otherwise skipToGroupEnd keeps the
                // previous output.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The inner content is a case-2 instance remembered under a fixed key, so the
                    // same lambda is reused across recompositions.
                    ScreenContainer(
                        ComposableLambdas.rememberLambda(926662649, CanteenPosContent(fragment, 2), composer),
                        composer,
                        6,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = p1 as GroupComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // State is collected before the callbacks so that the state-dependent callback
                    // can be compared against it.
                    val state = FlowStates.collectState(fragment.viewModel.state, composer)
                    val viewModel = fragment.viewModel
                    // Callbacks are cached in the composition until the fragment or state changes.
                    val backChanged = composer.changedInstance(fragment)
                    // Remembered values are read in slot order, so the four rememberedValue calls
                    // must keep this sequence; reordering them would hand one callback's cached
                    // object to another.
                    var onBack = composer.rememberedValue()
                    val empty = ComposerDefaults.Empty
                    if (backChanged || onBack === empty) {
                        onBack = CanteenPosCallbacks(fragment, 0)
                        composer.updateRememberedValue(onBack)
                    }
                    val customersChanged = composer.changedInstance(fragment)
                    var onOpenCustomers = composer.rememberedValue()
                    if (customersChanged || onOpenCustomers === empty) {
                        onOpenCustomers = CanteenPosCallbacks(fragment, 1)
                        composer.updateRememberedValue(onOpenCustomers)
                    }
                    // Unlike the other three callbacks, this one also depends on the collected
                    // state and is rebuilt whenever that state changes.
                    val actionChanged = composer.changed(state) or composer.changedInstance(fragment)
                    var onStateAction = composer.rememberedValue()
                    if (actionChanged || onStateAction === empty) {
                        onStateAction = CanteenStateCallback(fragment, 5, state)
                        composer.updateRememberedValue(onStateAction)
                    }
                    val scanChanged = composer.changedInstance(fragment)
                    var onScanBarcode = composer.rememberedValue()
                    if (scanChanged || onScanBarcode === empty) {
                        onScanBarcode = CanteenPosCallbacks(fragment, 2)
                        composer.updateRememberedValue(onScanBarcode)
                    }
                    // All four callbacks are cast to Function0 here, so every remembered object
                    // must implement it.
                    LaunchedContent2(
                        viewModel,
                        onBack as Function0<*>,
                        onOpenCustomers as Function0<*>,
                        onStateAction as Function0<*>,
                        onScanBarcode as Function0<*>,
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
