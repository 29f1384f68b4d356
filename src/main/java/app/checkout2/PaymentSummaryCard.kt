/*
 * Renders the amount entry and a totals line inside a padded, centred column. The text field
 * writes each keystroke straight into the caller's amount state and shows the caller's message
 * state as its error. Total and remaining are only read.
 */
package app.checkout2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

@Composable
public fun ColumnScope.PaymentSummaryCard(
    total: Double,
    remaining: Double,
    amount: MutableState<String>,
    message: MutableState<String?>
) {
    Column(
      modifier = Modifier.padding(16.dp),
      verticalArrangement = Arrangement.spacedBy(8.dp),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // Any string is stored here. The decimal keyboard is only a hint, so validation is left to
      // whoever reads amount.
      OutlinedTextField(
        value = amount.value,
        onValueChange = { amount.value = it },
        label = { Text(text = "Enter Amount") },
        modifier = Modifier.fillMaxWidth().testTag("paymentAmountField"),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        singleLine = true,
        isError = message.value != null,
        supportingText = message.value?.let { { Text(text = it) } },
      )

      // Holds both figures despite its name. Total 12.5 and remaining 3.0 give "12.50 | Remaining:
      // 3.00", with the decimal separator taken from the default locale.
      val formattedRemaining = String.format("%.2f", total) + " | Remaining: " +
        String.format("%.2f", remaining)


      Text(
        text = "Total: $formattedRemaining",
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant
      )
    }
}
