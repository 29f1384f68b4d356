/*
 * Renders the add-payment form inside the caller's column. It reads and writes two MutableState
 * holders owned by the caller, so the chosen method and the typed amount survive recomposition and
 * stay visible to the caller. The radio rows write the selection and the text field writes the raw
 * amount text. The Add button parses that text, passes the method and amount to onConfirm, then
 * runs onCancel, so confirming closes the form the same way cancelling does.
 */
package app.receipt.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * Card content for adding a payment: the payment method list, the amount entry field,
 * a "Total: X | Remaining: Y" balance label and the cancel and add buttons.
 */
@Composable
fun ColumnScope.PaymentSummaryContent(
    total: Double,
    remaining: Double,
    labels: ArrayList<String>,
    selection: MutableState<String>,
    amountText: MutableState<String>,
    onCancel: () -> Unit,
    onConfirm: (String, Double) -> Unit
) {
    Text("Add Payment", style = MaterialTheme.typography.titleLarge)
    Spacer(Modifier.height(8.dp))
    Text("Payment Method", style = MaterialTheme.typography.bodyMedium)
    Column {
        // One radio row per label. A row shows as selected when its label equals the stored
        // selection string, so duplicate labels would all appear selected together.
        labels.forEach { lbl ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = selection.value == lbl,
                    onClick = { selection.value = lbl }
                )
                Text(lbl)
            }
        }
    }
    Spacer(Modifier.height(8.dp))
    // Keeps every keystroke as raw text. The decimal keyboard is only a hint, so parsing and
    // validation happen at the Add button.
    OutlinedTextField(
        value = amountText.value,
        onValueChange = { amountText.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Amount") },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        singleLine = true
    )
    // Both doubles use default Double formatting, with no rounding: 10.0 prints as "10.0", and a
    // sum such as 0.1 + 0.2 prints as "0.30000000000000004".
    Text(
        "Total: $total | Remaining: $remaining",
        modifier = Modifier.padding(top = 4.dp),
        style = MaterialTheme.typography.bodySmall
    )
    Spacer(Modifier.height(8.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End
    ) {
        TextButton(onClick = onCancel) {
            Text("Cancel")
        }
        Spacer(Modifier.width(8.dp))
        // Enabled only when the text parses to a number above zero. "2.5" enables it, while "",
        // "abc", "0" and "-3" disable it.
        Button(
            onClick = {
                onConfirm(selection.value, amountText.value.toDoubleOrNull() ?: 0.0)
                onCancel()
            },
            enabled = (amountText.value.toDoubleOrNull() ?: 0.0) > 0.0
        ) {
            Text("Add")
        }
    }
}
