package app.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/*
 * The parts of the history list (ReceiptListContent) that the tree names and did not hold, in their
 * plainest form; each hands its clicks to the history's own actions (ReceiptActions, StateToggleActions,
 * the export block androidx.lifecycle.r_2 kind 1).
 */

/** Shown while a cloud sync runs. */
@Composable
fun SyncProgressIndicator() {
    LinearProgressIndicator(modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp))
}

/** Counts and amounts of the fiscalised and validated receipts, one column per receipt type. */
@Composable
fun ReceiptSummaryContent(summary: ReceiptsSummary, entitlementState: State<*>) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(text = "Fiscalised", style = MaterialTheme.typography.titleSmall)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            HistoryComponents.SummaryRow("Invoices", summary.fiscalisedInvoiceCount.toString(), amount(summary.fiscalisedInvoiceAmount))
            HistoryComponents.SummaryRow("Credit Notes", summary.fiscalisedCreditNoteCount.toString(), amount(summary.fiscalisedCreditNoteAmount))
            HistoryComponents.SummaryRow("Debit Notes", summary.fiscalisedDebitNoteCount.toString(), amount(summary.fiscalisedDebitNoteAmount))
        }
        Text(text = "Validated", style = MaterialTheme.typography.titleSmall, modifier = Modifier.padding(top = 8.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            HistoryComponents.SummaryRow("Invoices", summary.validatedInvoiceCount.toString(), amount(summary.validatedInvoiceAmount))
            HistoryComponents.SummaryRow("Credit Notes", summary.validatedCreditNoteCount.toString(), amount(summary.validatedCreditNoteAmount))
            HistoryComponents.SummaryRow("Debit Notes", summary.validatedDebitNoteCount.toString(), amount(summary.validatedDebitNoteAmount))
        }
    }
}

/** A summary amount with two decimals, as the receipts below show theirs. */
private fun amount(value: java.math.BigDecimal) = String.format("%.2f", value)

/**
 * The date range (each date opens its picker through ReceiptActions 7 and 6), the status filter
 * (ReceiptActions 5, 3, 1 and 8) and the CSV export, which needs the active feature bundle.
 */
@Composable
fun HistoryFiltersContent(
    filtersExpanded: MutableState<Boolean>,
    uiState: State<HistoryUiState>,
    viewModel: HistoryViewModel,
    entitlementState: State<*>,
    context: Context
) {
    Column(modifier = Modifier.padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = "From: ${uiState.value.fromDate}", modifier = Modifier.weight(1f))
            IconButton(onClick = { ReceiptActions(viewModel, 7).invoke() }) { HistoryComponents.singletonLambda7() }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = "To: ${uiState.value.toDate}", modifier = Modifier.weight(1f))
            IconButton(onClick = { ReceiptActions(viewModel, 6).invoke() }) { HistoryComponents.singletonLambda9() }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier.weight(1f)) {
                TextButton(onClick = { StateToggleActions(filtersExpanded, 0).invoke() }) {
                    Text(text = "Status: ${uiState.value.selectedStatus ?: "All"}")
                }
                DropdownMenu(expanded = filtersExpanded.value, onDismissRequest = { filtersExpanded.value = false }) {
                    listOf("All" to 5, "Fiscalised" to 3, "Validated" to 1, "Draft" to 8).forEach { (label, action) ->
                        DropdownMenuItem(text = { Text(label) }, onClick = {
                            filtersExpanded.value = false
                            ReceiptActions(viewModel, action).invoke()
                        })
                    }
                }
            }
            Button(
                onClick = { viewModel.viewModelScope.launch { androidx.lifecycle.r_2(viewModel, context, null, 1).invoke(this) } },
                enabled = entitlementState.value == true && !uiState.value.isLoading
            ) {
                Text(text = "Export")
            }
        }
    }
}

/** The load error, with a retry that reloads the receipts and the summary (ReceiptActions 2). */
@Composable
fun ErrorMessageContent(error: String, viewModel: HistoryViewModel) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(text = error, color = MaterialTheme.colorScheme.onErrorContainer)
        TextButton(onClick = { ReceiptActions(viewModel, 2).invoke() }) { Text(text = "Retry") }
    }
}

/** Shown when the filters match no receipt. */
@Composable
fun EmptyHistoryContent() {
    Text(
        text = "No receipts found",
        modifier = Modifier.padding(16.dp),
        style = MaterialTheme.typography.bodyMedium
    )
}

/**
 * The top bar's actions (app.coroutine.VatScreenLambda 2): the cloud sync (ReceiptActions 0), which
 * needs the active feature bundle as the action button does, with the count of receipts still
 * waiting to sync as its badge while there are any.
 */
@Composable
fun HistoryTopBarActions(viewModel: HistoryViewModel) {
    val uiState = viewModel.uiState.collectAsState()
    val entitlements = viewModel.entitlements.collectAsState()
    IconButton(onClick = { ReceiptActions(viewModel, 0).invoke() }, enabled = entitlements.value && !uiState.value.isSyncing) {
        BadgedBox(badge = {
            if (uiState.value.pendingSyncCount > 0) {
                Badge { Text(text = uiState.value.pendingSyncCount.toString()) }
            }
        }) {
            Icon(Icons.Filled.Refresh, contentDescription = "Sync")
        }
    }
}
