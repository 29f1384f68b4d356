/*
 * Renders the payment screen from the view model's UI state. It keeps a snackbar host state, a
 * focus requester and effect objects between compositions, rebuilding the effects when the state
 * or the view model changes. From the state it works out the remaining total, the payment methods
 * not yet used, whether the order is fully paid, whether tax details are missing and whether the
 * customer balance may be used. It passes these values and the caller's callbacks into the
 * scaffold's slots. An amount dialog is added only while showCreditDialog is set. At the end it
 * registers a restart object that holds the same arguments.
 */
package app.pos.ui

import `as`.CallbackContent
import hosts.SnackbarHostLambda as SnackbarHostContent
import `as`.ViewModelContent
import app.coroutine2.g2_2
import app.coroutine2.z1_2
import app.integrations.ConfirmAmountButton
import app.receipt.ui.PaymentContent
import java.math.BigDecimal
import app.payment.ui.f5_2
import app.payment.ui.f6_2
import app.payment.ui.x4_2
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.q
import p2.k
import p2.W
import p2.Y
import p2.s
import p2.g
import p2.i
import p2.f
import p2.l
import p2.r
import p2.d

public fun PaymentScreen(
    viewModel: PaymentViewModel,
    onNavigateBack: () -> Unit,
    onScanQR: () -> Unit,
    onScanLoyaltyCard: () -> Unit,
    onAddTaxDetails: () -> Unit,
    onSelectCustomer: () -> Unit,
    onConfirm: () -> Unit,
    content: jl.o_2<*, *, *, *>?,
    composer: p2.r_2,
    changed: Int
  ) {
  composer.Y(36882901)
  // Each checked argument adds one of two bit values, depending on composer.i, into the incoming
  // changed mask. The result decides below whether the body runs or composer.R() is called.
  val dirty = changed or (if (composer.i(viewModel)) 4 else 2) or (if (composer.i(onNavigateBack)) 32 else 16) or
      (if (composer.i(onScanQR)) 256 else 128) or (if (composer.i(onAddTaxDetails)) 16384 else 8192) or
      (if (composer.i(onConfirm)) 1048576 else 524288) or (if (composer.i(content)) 8388608 else 4194304)
  if (composer.O(dirty and 1, (0x482493 and dirty) != 4727954)) {
    val uiState = p2.b_2.l(viewModel.uiState, composer)
    val remembered = composer.L()
    val empty = p2.m_2.a
    // The stored value is used unless it equals the empty sentinel, in which case jp.o_2.r builds
    // a new one.
    val snackbarHostState = (if (remembered === empty) jp.o_2.r(composer) else remembered) as f6_2
    val focusManager = composer.k(z1_2.i) as g3.i_2
    val step = (uiState.value as PaymentUiState).step
    val stepChanged = composer.g(uiState) or composer.i(focusManager)
    var stepEffect = composer.L()
    // The step effect is rebuilt and stored only when uiState or focusManager report a change, or
    // when nothing is stored yet. It is then run keyed on the current step.
    if (stepChanged || stepEffect === empty) {
      stepEffect = androidx.lifecycle.r_2(focusManager, uiState, null, 12)
      composer.h0(stepEffect)
    }
    p2.b_2.f(step, stepEffect as jl.n_2<Any?, Any?, Unit>, composer)
    val errorMessage = (uiState.value as PaymentUiState).errorMessage
    val messageChanged = composer.g(uiState) or composer.i(viewModel)
    val rememberedMessageEffect = composer.L()
    val messageEffect: Any?
    if (!messageChanged && rememberedMessageEffect !== empty) {
      messageEffect = rememberedMessageEffect
    } else {
      messageEffect = g2_2(snackbarHostState, viewModel, uiState, null, 25)
      composer.h0(messageEffect)
    }
    p2.b_2.f(errorMessage, messageEffect as jl.n_2<Any?, Any?, Unit>, composer)
    // Dialog for entering an amount limited by the state's maximum.
    if ((uiState.value as PaymentUiState).showCreditDialog) {
      composer.W(-732142809)
      // Example: input "abc" does not parse, so amount is 0 and exceedsLimit is false. Input "50"
      // with totalChangeDue 30 sets exceedsLimit, gives a difference of -20, and max clamps
      // remaining to 0.
      val parsed = (uiState.value as PaymentUiState).creditInput.toBigDecimalOrNull()
      val amount = parsed ?: BigDecimal.ZERO
      val exceedsLimit: Boolean
      if (amount.compareTo((uiState.value as PaymentUiState).totalChangeDue) > 0) {
        exceedsLimit = true
      } else {
        exceedsLimit = false
      }
      val difference = (uiState.value as PaymentUiState).totalChangeDue.subtract(amount)
      val remaining = difference.max(BigDecimal.ZERO)
      val viewModelChanged = composer.i(viewModel)
      var onDismiss = composer.L()
      if (viewModelChanged || onDismiss === empty) {
        // The dismiss action is rebuilt only when the view model changes.
        onDismiss = PaymentViewModelAction(viewModel, 0)
        composer.h0(onDismiss)
      }
      @Suppress("UNCHECKED_CAST")
      val dismissRequest = onDismiss as () -> Unit
      val confirmButton = x2.g_2.d(-410145880, ConfirmAmountButton(viewModel, exceedsLimit, uiState, 4), composer)
      val dismissButton = x2.g_2.d(76927846, ViewModelContent(13, viewModel), composer)
      val title = PaymentComposables.amountDialogTitle
      val text = PaymentContent(remaining, amount, viewModel, exceedsLimit, uiState)
      x4_2.a(dismissRequest, confirmButton, null, dismissButton, null, title, x2.g_2.d(807538435, text, composer), null, 0L, 0L, 0L, 0L, 0.0f, null, composer,
          1772592, 0, 16276)
    } else {
      composer.W(-735909619)
    }
    // This closes the group opened by either W call, so both branches must keep exactly one W call
    // before it.
    composer.q(false)
    val paymentMethods = (uiState.value as PaymentUiState).enabledPaymentMethods
    // Methods already present among the selected payments are dropped by equality. Several
    // payments with the same method collapse into one set entry.
    val usedMethods = (uiState.value as PaymentUiState).selectedPayments.map { it.method }.toSet()
    val availableMethods = paymentMethods.filter { !usedMethods.contains(it) }
    // Example: total 100 with payments of 60 and 50 gives paidTotal 110, unpaid -10,
    // remainingTotal 0 and fullyPaid true.
    var paidTotal = BigDecimal.valueOf(0L)
    for (payment in (uiState.value as PaymentUiState).selectedPayments) {
      paidTotal = paidTotal.add(payment.amount)
    }
    val unpaid = (uiState.value as PaymentUiState).totalAmount.subtract(paidTotal)
    val zero = BigDecimal.ZERO
    val remainingTotal = unpaid.max(zero)
    val fullyPaid = paidTotal.compareTo((uiState.value as PaymentUiState).totalAmount) >= 0
    var rememberedRequester = composer.L()
    // Created once and kept for the life of this composition; no input causes it to be rebuilt.
    if (rememberedRequester === empty) {
      rememberedRequester = g3.p_2()
      composer.h0(rememberedRequester)
    }
    val focusRequester = rememberedRequester as g3.p_2
    // Tax details are missing when they are required and the selected customer has no VAT number.
    val taxDetailsMissing: Boolean
    if ((uiState.value as PaymentUiState).taxDetailsRequired) {
      // The customer is read from viewModel.uiState.value directly, not from the uiState snapshot
      // used elsewhere. A VAT number of only spaces counts as missing.
      val selectedCustomer = (viewModel.uiState.value as PaymentUiState).customer
      if (selectedCustomer != null) {
        val vatNumber = selectedCustomer.vatNumber
        if (vatNumber != null && !vatNumber.isBlank()) {
          taxDetailsMissing = false
        } else {
          taxDetailsMissing = true
        }
      } else {
        taxDetailsMissing = true
      }
    } else {
      taxDetailsMissing = false
    }
    // The customer balance can be used once, and only when it is positive.
    val canPayFromBalance: Boolean
    if ((uiState.value as PaymentUiState).customer != null) {
      val customerBalance = (uiState.value as PaymentUiState).customerBalance
      // A null customerBalance is treated as zero. The "CustomerBalance" string must match the
      // method value used by the selected payments.
      if ((customerBalance ?: zero).compareTo(zero) > 0) {
        canPayFromBalance = (uiState.value as PaymentUiState).selectedPayments.none { it.method == "CustomerBalance" }
      } else {
        canPayFromBalance = false
      }
    } else {
      canPayFromBalance = false
    }
    // The scaffold's root modifier is tagged "paymentScreen". All derived values computed above go
    // into the scaffold content slot.
    f5_2.a(androidx.compose.ui.platform.a_2.a(b3.q_2.i, "paymentScreen"),
        x2.g_2.d(-1816466023, CallbackContent(24, onNavigateBack), composer),
        x2.g_2.d(2070477658, PaymentContent(fullyPaid, onNavigateBack, onConfirm, viewModel, uiState), composer),
        x2.g_2.d(1662454043, SnackbarHostContent(snackbarHostState, 11), composer), null, 0, 0L, 0L, null,
        x2.g_2.d(2045663652,
            PaymentScaffoldContent(focusRequester, remainingTotal, availableMethods, onAddTaxDetails, onScanQR, onScanLoyaltyCard, content, viewModel, uiState,
                fullyPaid, canPayFromBalance, taxDetailsMissing), composer), composer, 805309878, 496)
  } else {
    composer.R()
  }
  // When composer.s() returns a scope, its d field gets a restart object that carries the original
  // changed value, not the dirty mask.
  val scope = composer.s()
  if (scope != null) {
    scope.d = PaymentScreenRestart(viewModel, onNavigateBack, onScanQR, onScanLoyaltyCard, onAddTaxDetails, onSelectCustomer,
        onConfirm, content, changed)
  }
}
