/*
 * Shows the add-payment screen. It keeps the chosen method, the typed amount and an error message
 * as remembered state, and hands those states to the bottom bar and the content so they can write
 * back. Validity is worked out again on each recomposition.
 */
package app.checkout2

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import net.lorsavia.zw.wiiva.domain.model.PaymentMethod

@Composable
public fun AddPaymentScreen(
    total: Double,
    remaining: Double,
    onAddPayment: (String, Double) -> Unit,
    onNavigateBack: () -> Unit,
    enabledMethods: List<String> = PaymentMethod.Companion.DEFAULT_ENABLED.map {
        it.code
    }
): Unit {
  // Starts at "Cash" whether or not that code is among the enabled methods.
  val paymentMethod = remember {
    mutableStateOf("Cash")
  }
  val amount = remember {
    mutableStateOf("")
  }
  val errorMessage = remember {
    mutableStateOf<String?>(null)
  }
  // "Beltalix" is never offered, even when it is listed in enabledMethods.
  val filteredMethods = enabledMethods.filter {
    it != "Beltalix"
  }
  // Keyed on remaining, so the amount text is reset whenever the outstanding balance changes,
  // overwriting anything typed.
  LaunchedEffect(remaining) {
    amount.value = DefaultAmountCoroutine(remaining)
  }
  LaunchedEffect(amount.value) {
    errorMessage.value = AmountValidationCoroutine(amount.value, remaining)
  }
  val parsedAmount = amount.value.toDoubleOrNull()
  // Rejects text that does not parse, zero, negative amounts and anything above the balance. With
  // remaining 50.0, "60" and "abc" fail while "50" passes.
  val isValidAmount = parsedAmount != null && parsedAmount > 0 && parsedAmount <= remaining
  Scaffold(modifier = Modifier.testTag("addPaymentScreen"), bottomBar = {
    CheckoutLambda(
        onNavigateBack = onNavigateBack, isValidAmount = isValidAmount, onAddPayment = onAddPayment,
        amount = amount, paymentMethod = paymentMethod)
  }, content = {
    CurrentClientCoroutine(
        enabledMethods = filteredMethods, total = total, remaining = remaining,
        paymentMethod = paymentMethod, amount = amount, message = errorMessage)
  })
}
