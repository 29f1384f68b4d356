package app.receipt2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.platform.testTag
import app.ui.screens.ReceiptScreenLambda
import u6.v_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.fiscal.ActionButtonContent
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

/**
 * One pending invoice in the pending-invoices list (ReceiptListItem): its number and total, and
 * its actions. [onFiscalise] signs and submits it (PendingInvoicesAction kind 0), [onSave] hands
 * it to the screen's receipt callback and [onDismiss] drops it by its key. While [processing]
 * (its key is in processingReceiptIds) the Fiscalise button shows a spinner and no button takes a
 * click. The callers pass a null [modifier] for none.
 */
@Composable
fun ReceiptActions(
    receipt: Receipt,
    onFiscalise: () -> Unit,
    onSave: () -> Unit,
    onDismiss: () -> Unit,
    processing: Boolean,
    modifier: Modifier?,
) {
    Card(modifier = (modifier ?: Modifier).fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(receipt.invoiceNo, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold)
                Text("%.2f %s".format(receipt.receiptTotal, receipt.receiptCurrency), style = MaterialTheme.typography.bodyMedium)
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TextButton(onClick = onDismiss, enabled = !processing) { Text("Dismiss") }
                OutlinedButton(onClick = onSave, enabled = !processing) { Text("Save") }
                // The button's content: "Fiscalise", or a small spinner while processing.
                @Suppress("UNCHECKED_CAST")
                Button(
                    onClick = onFiscalise,
                    enabled = !processing,
                    content = ActionButtonContent(processing, 6) as @Composable RowScope.() -> Unit,
                )
            }
        }
    }
}

/**
 * The pending-invoices panel (PendingInvoicesLambda 0 is its restart scope): a card with the
 * pending count, the refresh button and the loaded invoices (ReceiptScreenLambda case 2), whose
 * rows fiscalise in [navigator] (it prints there) and then pass the receipt's id to
 * [onNavigateToDetail], open a receipt through [onNavigateToAddReceipt], or dismiss it. The view
 * model's error and message show once each on [snackbarHostState] (LoadReceiptCoroutine 0 and 1).
 * [onNavigateBack] is taken as its callers pass it; the panel has no back action.
 */
@Composable
fun ReceiptScreen(
    viewModel: PendingInvoicesViewModel,
    navigator: v_2,
    snackbarHostState: SnackbarHostState?,
    onNavigateBack: () -> Unit,
    onNavigateToDetail: (Long) -> Unit,
    onNavigateToAddReceipt: (Receipt) -> Unit,
) {
    @Suppress("UNCHECKED_CAST")
    val uiState = viewModel.uiState.collectAsState() as MutableState<Any?>
    val state = uiState.value as PendingInvoicesUiState
    LaunchedEffect(state.error) { LoadReceiptCoroutine(uiState, snackbarHostState, viewModel, 0).invoke(this) }
    LaunchedEffect(state.message) { LoadReceiptCoroutine(uiState, snackbarHostState, viewModel, 1).invoke(this) }
    val content = remember(uiState, viewModel, navigator, onNavigateToDetail, onNavigateToAddReceipt) {
        ReceiptScreenLambda(uiState, viewModel, navigator, onNavigateToDetail, onNavigateToAddReceipt, 2)
    }
    Card(modifier = Modifier.fillMaxWidth().testTag("pendingInvoices")) { content(this) }
}
