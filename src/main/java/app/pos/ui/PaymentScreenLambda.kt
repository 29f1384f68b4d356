/*
 * Serves three roles, picked by index. Index 0 is a fragment result listener that reads a customer
 * from the result Bundle. Index 1 wraps a copy of itself with index 2 inside AppTheme. Any other
 * index draws PaymentScreen with callbacks built from the fragment, plus a dialog flag. That
 * branch reads the view model's uiState through p2.b_2.l and holds each callback in the composer,
 * rebuilding it only on the empty marker or a reported input change. When the flag is true,
 * showScaleAlphaDialog is drawn after the screen, with callbacks built around that same flag.
 */
package app.pos.ui

import android.os.Bundle
import app.pos.ui.DeferredAction as PaymentStateCallback
import app.pos.ui.PaymentActionLambda as PaymentCallback
import app.pos.ui.ViewStateLambda as StateCallback
import app.handlers.FragmentHandler
import app.ui.compose.StateUpdater as StateSetter
import app.printsync.ScreenContainer as AppTheme
import net.lorsavia.zw.wiiva.domain.model.Customer
import net.lorsavia.zw.wiiva.ui.pos.PaymentFragment
import app.bridge2.r_2
import app.bridge2.y0_2
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.q
import p2.W
import p2.g
import p2.i
import p2.l

class PaymentScreenLambda(
    private val fragment: PaymentFragment,
    private val index: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (index) {
            // Fragment result listener: applies the customer picked on another screen.
            0 -> {
                // first is not read in this branch. second must be a Bundle, or the cast throws
                // ClassCastException.
                val bundle = second as Bundle
                // A missing or null customer entry leaves both the UI state and the view model
                // untouched.
                val customer = bundle.getParcelable<Customer>("customer")
                if (customer != null) {
                    val viewModel = fragment.paymentViewModel
                    val state = viewModel.uiState
                    // Customer and step change in one assignment; loadCustomerData then reads the
                    // customer's balance in the sale currency.
                    state.value = state.value.copy(customer = customer, step = PaymentStep.AmountInput)
                    viewModel.loadCustomerData(customer.uuid)
                }
            }

            1 -> {
                val composer = first as r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // The inner instance keeps the same fragment and switches to index 2, the
                    // drawing branch.
                    AppTheme(x2.g_2.d(1630227459, PaymentScreenLambda(fragment, 2), composer), composer, 6)
                } else {
                    composer.R()
                }
            }

            else -> {
                val composer = first as r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // This value feeds both onConfirm and its change check, so a new uiState
                    // rebuilds onConfirm.
                    val uiState = p2.b_2.l(fragment.paymentViewModel.uiState, composer)
                    var dialogValue = composer.L()
                    val empty = p2.m_2.a
                    if (dialogValue === empty) {
                        // The dialog flag starts false, so the dialog is not drawn on the first
                        // pass.
                        dialogValue = p2.b_2.t(false)
                        composer.h0(dialogValue)
                    }
                    val dialogState = dialogValue as y0_2<Any?>
                    val viewModel = fragment.paymentViewModel
                    val backChanged = composer.i(fragment)
                    var onBack = composer.L()
                    if (backChanged || onBack === empty) {
                        // Back, select customer, clear customer and add payment each use
                        // PaymentCallback, with indices 0, 1, 2 and 3. Each is rebuilt only when
                        // composer.i(fragment) reports a change or nothing is held.
                        onBack = PaymentCallback(fragment, 0)
                        composer.h0(onBack)
                    }
                    val selectChanged = composer.i(fragment)
                    var onSelectCustomer = composer.L()
                    if (selectChanged || onSelectCustomer === empty) {
                        onSelectCustomer = PaymentCallback(fragment, 1)
                        composer.h0(onSelectCustomer)
                    }
                    var onCancel = composer.L()
                    if (onCancel === empty) {
                        // onCancel depends only on dialogState, which stays the same held object,
                        // so it is built once.
                        onCancel = StateCallback(dialogState, 6)
                        composer.h0(onCancel)
                    }
                    val clearChanged = composer.i(fragment)
                    var onClearCustomer = composer.L()
                    if (clearChanged || onClearCustomer === empty) {
                        onClearCustomer = PaymentCallback(fragment, 2)
                        composer.h0(onClearCustomer)
                    }
                    val addChanged = composer.i(fragment)
                    var onAddPayment = composer.L()
                    if (addChanged || onAddPayment === empty) {
                        onAddPayment = PaymentCallback(fragment, 3)
                        composer.h0(onAddPayment)
                    }
                    // The non-short-circuit or runs both checks on every pass.
                    val confirmChanged = composer.i(fragment) or composer.g(uiState)
                    var onConfirm = composer.L()
                    if (confirmChanged || onConfirm === empty) {
                        onConfirm = PaymentStateCallback(fragment, 1, uiState)
                        composer.h0(onConfirm)
                    }
                    val methodChanged = composer.i(fragment)
                    var onMethodSelected = composer.L()
                    if (methodChanged || onMethodSelected === empty) {
                        // The method callback is typed as a three-argument function when it is
                        // passed to PaymentScreen below.
                        onMethodSelected = FragmentHandler(1, fragment)
                        composer.h0(onMethodSelected)
                    }
                    PaymentScreen(
                        viewModel,
                        onBack as () -> Unit,
                        onSelectCustomer as () -> Unit,
                        onCancel as () -> Unit,
                        onClearCustomer as () -> Unit,
                        onAddPayment as () -> Unit,
                        onConfirm as () -> Unit,
                        onMethodSelected as Function3<*, *, *, *>,
                        composer,
                        3072
                    )
                    // Each branch passes its own constant to composer.W, and both paths then reach
                    // composer.q(false), so the calls stay paired whichever branch runs.
                    if (dialogState.value as Boolean) {
                        composer.W(-1381093866)
                        var onDismiss = composer.L()
                        if (onDismiss === empty) {
                            // The dismiss and result callbacks are built only when composer.L()
                            // returns the marker, which means on the first pass that shows the
                            // dialog.
                            onDismiss = StateCallback(dialogState, 5)
                            composer.h0(onDismiss)
                        }
                        var onDialogResult = composer.L()
                        if (onDialogResult === empty) {
                            onDialogResult = StateSetter(dialogState, 16)
                            composer.h0(onDialogResult)
                        }
                        showScaleAlphaDialog(onDismiss as () -> Unit, onDialogResult as Function1<Any?, Unit>, composer, 54)
                    } else {
                        composer.W(-1387464769)
                    }
                    composer.q(false)
                } else {
                    // When composer.O(...) returns false, neither the screen nor the dialog is
                    // drawn on this pass.
                    composer.R()
                }
            }
        }
    }
}
