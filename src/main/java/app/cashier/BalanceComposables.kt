/*
 * Compose pieces of the customer balance screen: a top bar, a bottom bar with deposit and withdraw
 * buttons, the balances with recent transactions, and the entry form. None of them keeps state of
 * its own. The form edits MutableState values owned by its caller and receives validity and the
 * parsed amount as inputs. The bars call back into CashierViewModel or the caller's lambdas. The
 * testTag values give UI tests fixed names for the buttons and fields.
 */
package app.cashier

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import java.math.BigDecimal
import net.lorsavia.zw.wiiva.domain.model.BalanceTransactionWithDetails
import net.lorsavia.zw.wiiva.domain.model.Customer

/** The customer's name, back, and a reload of the balances. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PosTopBar(customer: Customer?, onBack: () -> Unit, viewModel: CashierViewModel) {
    // The title prefers buyerRegisterName, then name, and shows a fixed label when there is no
    // customer.
    TopAppBar(
        title = { Text(customer?.let { it.buyerRegisterName ?: it.name } ?: "Customer balance") },
        navigationIcon = { TextButton(onClick = onBack) { Text("Back") } },
        actions = { TextButton(onClick = { viewModel.refresh() }) { Text("Refresh") } },
    )
}

/** Deposit for everyone; withdrawal only for managers. Both wait while a posting runs. */
@Composable
fun BottomActionBar(isManager: Boolean, onDeposit: () -> Unit, onWithdraw: () -> Unit, isSubmitting: Boolean) {
    BottomAppBar {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Both buttons use weight 1, so Deposit fills the row alone for non-managers and takes
            // half of it otherwise.
            Button(
                onClick = onDeposit,
                enabled = !isSubmitting,
                modifier = Modifier.weight(1f).testTag("depositButton"),
            ) { Text("Deposit") }
            // For non-managers the Withdraw button is left out entirely, not just disabled.
            if (isManager) {
                OutlinedButton(
                    onClick = onWithdraw,
                    enabled = !isSubmitting,
                    modifier = Modifier.weight(1f).testTag("withdrawButton"),
                ) { Text("Withdraw") }
            }
        }
    }
}

/** The balances per currency, then the recent transactions. */
@Composable
fun CashierContent(uiState: Map<String, BigDecimal>, pageState: List<BalanceTransactionWithDetails>) {
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        showBalances(uiState)
        Text("Recent transactions", style = MaterialTheme.typography.titleMedium)
        // With an empty list a placeholder line is shown instead of the LazyColumn.
        if (pageState.isEmpty()) {
            Text("No transactions yet")
        } else {
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each transaction becomes one item in the lazy list, spaced 8 dp apart.
                items(pageState) { item -> showTransactionItem(item) }
            }
        }
    }
}

/**
 * The deposit or withdrawal form: an amount, the currency and a description. Confirm is enabled
 * for a positive amount with a description ([isValid]) and while no posting runs ([submitting]).
 */
@Composable
fun TransactionForm(
    title: String,
    submitting: Boolean,
    amount: MutableState<String>,
    isNegative: MutableState<Boolean>,
    currency: MutableState<String>,
    currencies: List<String>,
    description: MutableState<String>,
    onDismiss: () -> Unit,
    isValid: Boolean,
    onConfirm: (BigDecimal, String, String) -> Unit,
    parsedAmount: BigDecimal?,
) {
    Card {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(title, style = MaterialTheme.typography.titleLarge)
            // The text is stored as typed. Parsing is the caller's job, and its result comes back
            // as parsedAmount and isValid.
            OutlinedTextField(
                value = amount.value,
                onValueChange = { amount.value = it },
                label = { Text("Amount") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                modifier = Modifier.fillMaxWidth().testTag("amountField"),
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // One chip per currency code. A chip shows as selected when its code equals
                // currency.value.
                currencies.forEach { code ->
                    FilterChip(
                        selected = currency.value == code,
                        onClick = { currency.value = code },
                        label = { Text(code) },
                    )
                }
            }
            OutlinedTextField(
                value = description.value,
                onValueChange = { description.value = it },
                label = { Text("Description") },
                modifier = Modifier.fillMaxWidth().testTag("descriptionField"),
            )
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                // Cancel is also locked while a posting runs, so the form cannot be dismissed
                // halfway through one.
                TextButton(onClick = onDismiss, enabled = !submitting) { Text("Cancel") }
                // Even when the button is enabled, onConfirm runs only with a non-null
                // parsedAmount. The description is trimmed first, so "  lunch " is sent as
                // "lunch".
                Button(
                    onClick = { if (parsedAmount != null) onConfirm(parsedAmount, currency.value, description.value.trim()) },
                    enabled = isValid && !submitting,
                    modifier = Modifier.testTag("confirmTransactionButton"),
                ) { Text("Confirm") }
            }
        }
    }
}
