package app.pos.ui

import androidx.compose.runtime.State
import app.coroutines.CoroutineBody
import app.fragments.TaskRunner
import java.math.BigDecimal

/**
 * The payment list's actions on the payment state: adding a payment in a method, paying from the
 * customer's balance, removing a payment, and crediting change to the customer. After an added
 * payment the change due is what the payments exceed the total by, and while something is still
 * owed the screen goes back to amount input.
 */
/** What the payments add up to. */
private fun paidBy(payments: List<PaymentEntry>): BigDecimal =
    payments.fold(BigDecimal.ZERO) { paid, entry -> paid.add(entry.amount) }

internal fun PaymentUiState.withPayments(payments: List<PaymentEntry>): PaymentUiState {
    val paid = paidBy(payments)
    val zero = BigDecimal.ZERO
    val remaining = totalAmount.subtract(paid).max(zero)
    // Total 50 paid as 20 plus 40: nothing remains and the change is 10.
    val change = paid.subtract(totalAmount).max(zero)
    return copy(
        selectedPayments = payments,
        amountInput = "",
        changeDue = change,
        totalChangeDue = change,
        // Any credit chosen for an earlier change is dropped with it.
        amountToCredit = zero,
        creditChangeToCustomer = false,
        step = if (remaining > zero) PaymentStep.AmountInput else step,
    )
}

/**
 * Adds a payment of [amount] in [method]. A zero or negative amount is ignored, and each method
 * may be used once: a second payment in it shows an error and leaves the list as it was.
 */
fun PaymentViewModel.addPaymentEntry(method: String, amount: BigDecimal) {
    val value = uiState.value
    if (amount.signum() <= 0) return
    if (value.selectedPayments.any { it.method == method }) {
        uiState.value = value.copy(errorMessage = "Payment method $method already added")
        return
    }
    uiState.value = value.withPayments(value.selectedPayments + PaymentEntry(method, amount))
}

/**
 * Pays from the customer's balance what it covers of the amount still owed, as the
 * "CustomerBalance" method (CoroutineBody case 6); with no balance the screen shows an error.
 */
fun PaymentViewModel.payFromBalance() {
    val value = uiState.value
    val balance = value.customerBalance
    if (balance == null || balance.signum() <= 0) {
        uiState.value = value.copy(errorMessage = "Customer has no available balance")
        return
    }
    CoroutineBody(value, balance, this, 6).invoke(null)
}

/** Removes [entry], as the screen shows it in [state], from the payments (TaskRunner kind 1). */
fun PaymentViewModel.removePaymentEntry(entry: PaymentEntry, state: State<*>) {
    TaskRunner(entry, this, state, 1).invoke()
}

/**
 * Credits [amount] of the change to the customer's account and closes the credit dialog; the
 * change due is what is left of the change to pay out, and the confirmation gets it and the
 * amount credited.
 */
fun PaymentViewModel.creditChange(amount: BigDecimal) {
    val value = uiState.value
    uiState.value = value.copy(
        changeDue = value.totalChangeDue.subtract(amount),
        amountToCredit = amount,
        creditChangeToCustomer = amount.signum() > 0,
        showCreditDialog = false,
    )
}
