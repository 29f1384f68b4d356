/*
 * Compose screens for one receipt flow, backed by ReceiptViewModel. ReceiptRoute collects the view
 * model's state, starts loading by id, calls onDone once a result appears, and shows BuyerStep,
 * which passes the buyer form's save and skip actions to the view model. The other screens hold no
 * shared state. They render what they are given and report back through callbacks.
 * LineHsCodeEditor keeps two local flags that open either the search dialog or HsCodeInput, and
 * both paths end in the same onSelect callback.
 */
package app.receipt.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import buyer.BuyerForm
import hscode.HsCode
import hscode.HsCodeSearchDialog
import navigation.Navigator
import net.lorsavia.zw.wiiva.domain.model.prinezo.Buyer
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import java.math.BigDecimal

/** Buyer step: a spinner until the receipt is loaded, then the buyer form prefilled from the receipt. */
@Composable
fun BuyerStep(receipt: Receipt?, viewModel: ReceiptViewModel) {
    // A null receipt means no receipt has arrived yet. The early return after the spinner keeps
    // BuyerForm from being composed, so it never reads buyerData from a null receipt.
    if (receipt == null) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        return
    }
    // The form gets method references rather than the view model itself, and its starting values
    // come from the receipt currently in state.
    BuyerForm(
        onSave = viewModel::saveBuyer,
        onSkip = viewModel::skipBuyer,
        initial = receipt.buyerData,
    )
}

/** Summary of a finished receipt: the messages in a highlighted card, the buyer if any, and the two closing actions. */
@Composable
fun ReceiptSummary(
    messages: ArrayList<String>,
    buyer: Buyer?,
    onConfirm: () -> Unit,
    onBack: () -> Unit,
) {
    // verticalScroll comes before padding, so the 16dp padding sits inside the scrolled content
    // and scrolls with it instead of framing the viewport.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The card uses the error container colour whatever the messages say, and it is still
        // drawn, empty, when the list is empty.
        Card(colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer)) {
            Column(Modifier.padding(16.dp)) {
                messages.forEach { Text(it) }
            }
        }
        // With no buyer, nothing takes this card's place; with one, only the name is shown.
        if (buyer != null) {
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(16.dp)) {
                    Text(buyer.name)
                }
            }
        }
        Spacer(Modifier.height(8.dp))
        Button(onClick = onConfirm, modifier = Modifier.fillMaxWidth()) {
            Text("Continue")
        }
        OutlinedButton(onClick = onBack, modifier = Modifier.fillMaxWidth()) {
            Text("Back")
        }
    }
}

/** Picks the HS code of one receipt line, either from the search dialog or by typing it in. */
@Composable
fun LineHsCodeEditor(
    progress: LineProgress,
    line: ReceiptLine?,
    productName: String?,
    search: suspend (String) -> List<HsCode>,
    onSelect: (String) -> Unit,
) {
    // Both flags start false and are kept across recompositions by remember. Each dialog clears
    // only its own flag, on close or after a selection.
    var showSearch by remember { mutableStateOf(false) }
    var showManualEntry by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        // Progress is passed as a lambda, so the indicator reads fraction when it draws. The
        // indicator treats 0 as empty and 1 as full.
        LinearProgressIndicator(progress = { progress.fraction }, modifier = Modifier.fillMaxWidth())
        Spacer(Modifier.height(16.dp))
        // While the line is null, only the progress bar and this text are shown, and neither
        // action button is composed.
        if (line == null) {
            Text("Loading line…")
        } else {
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(16.dp)) {
                    Text(line.name)
                    if (productName != null) {
                        Text(productName)
                    }
                }
            }
            Spacer(Modifier.height(16.dp))
            Text(
                "Pick an HS code for this line. Your choice is saved for this product — next time it'll auto-fill.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(Modifier.height(16.dp))
            Button(onClick = { showSearch = true }, modifier = Modifier.fillMaxWidth()) {
                Text("Search")
            }
            Spacer(Modifier.height(8.dp))
            OutlinedButton(onClick = { showManualEntry = true }, modifier = Modifier.fillMaxWidth()) {
                Text("Enter code")
            }
        }
    }
    // The dialogs are composed after the Column, outside it, so they appear over the screen.
    // onSelect runs before the flag is cleared, so the caller gets the code first and the dialog
    // goes away on the next recomposition.
    if (showSearch) {
        HsCodeSearchDialog(
            onDismiss = { showSearch = false },
            onSelect = { code ->
                onSelect(code)
                showSearch = false
            },
            search = { query -> search(query) },
        )
    }
    // A manually entered code reaches onSelect the same way as a searched one, so the caller
    // cannot tell the two apart.
    if (showManualEntry) {
        HsCodeInput(
            onClose = { showManualEntry = false },
            onSubmit = { code ->
                onSelect(code)
                showManualEntry = false
            },
        )
    }
}

/** Dialog for typing an HS code by hand; submitting is only enabled for 4 to 10 digits. */
@Composable
fun HsCodeInput(
    onClose: () -> Unit,
    onSubmit: (String) -> Unit,
) {
    // curValue holds the raw text, spaces included. trim and valid are recomputed from it on every
    // recomposition, so the Save button follows each keystroke.
    var curValue by remember { mutableStateOf("") }
    val trim = curValue.trim()
    // Valid means 4 to 10 characters after trimming, all digits. For example, " 8471 " passes as
    // "8471", while "84.71" and an empty field fail. Only the ASCII digits 0 to 9 are accepted.
    val valid = trim.length in 4..10 && trim.all { it in '0'..'9' }
    Dialog(onDismissRequest = onClose) {
        Card {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = curValue,
                    onValueChange = { curValue = it },
                    singleLine = true,
                )
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = onClose) {
                        Text("Cancel")
                    }
                    // The trimmed value is submitted, not the raw field, so " 8471 " reaches
                    // onSubmit as "8471".
                    Button(onClick = { onSubmit(trim) }, enabled = valid) {
                        Text("Save")
                    }
                }
            }
        }
    }
}

/** Review of the receipt totals with the add and confirm actions; confirming needs reconciled totals. */
@Composable
fun ReceiptTotals(
    receipt: Receipt?,
    receiptTotal: BigDecimal,
    fiscalTotal: BigDecimal,
    reconciled: Boolean,
    vatMode: String,
    taxLines: List<ReceiptLine>,
    onEdit: () -> Unit,
    onAdd: () -> Unit,
    onConfirm: () -> Unit,
) {
    // As in BuyerStep, a null receipt shows only a spinner, and the totals and buttons below are
    // never composed.
    if (receipt == null) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        return
    }
    Column(Modifier.fillMaxSize()) {
        // weight(1f) gives the list whatever height the button row leaves, which keeps the row
        // pinned to the bottom however many tax lines there are.
        LazyColumn(
            modifier = Modifier.weight(1f).padding(horizontal = 16.dp),
            contentPadding = PaddingValues(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            item {
                Card(Modifier.fillMaxWidth()) {
                    Column(Modifier.padding(16.dp)) {
                        // toPlainString avoids scientific notation. For example, a BigDecimal of
                        // 1E+3 is shown as "1000".
                        Text("Receipt total: ${receiptTotal.toPlainString()}")
                        Text("Fiscal total: ${fiscalTotal.toPlainString()}")
                        Text(vatMode)
                        // The Fix action is offered only while the totals are not reconciled.
                        if (!reconciled) {
                            TextButton(onClick = onEdit) {
                                Text("Fix")
                            }
                        }
                    }
                }
            }
            // Each tax line gets one Text with its name. No keys are given, so items are tracked
            // by position.
            items(taxLines) { line ->
                Text(line.name)
            }
        }
        Row(
            Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            OutlinedButton(onClick = onAdd, modifier = Modifier.weight(1f)) {
                Text("Save & New")
            }
            // When the totals differ, confirm is disabled and its label says so, while Save & New
            // stays enabled in both cases.
            Button(onClick = onConfirm, modifier = Modifier.weight(1f), enabled = reconciled) {
                Text(if (reconciled) "Complete & Print" else "Totals differ")
            }
        }
    }
}

/** Receipt screen: loads the receipt by id and calls [onDone] once the view model reports a result. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReceiptRoute(
    receiptId: String,
    navigator: Navigator,
    onDone: () -> Unit,
    onBack: () -> Unit,
    viewModel: ReceiptViewModel = hiltViewModel(),
) {
    // state is a State object and is read through state.value, so this composable recomposes
    // whenever the view model emits new receipt state.
    val state = viewModel.receiptState.collectAsState()
    // Keyed on receiptId, so load runs on first composition and again only when the id changes,
    // not on every recomposition.
    LaunchedEffect(receiptId) {
        viewModel.load(receiptId)
    }
    val result = state.value.result
    // Keyed on result, so the effect reruns each time result changes. A null result does nothing,
    // and each new non-null result calls onDone again.
    LaunchedEffect(result) {
        if (state.value.result != null) onDone()
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Receipt") },
                navigationIcon = {
                    TextButton(onClick = onBack) {
                        Text("Back")
                    }
                },
            )
        },
    ) { padding ->
        Box(Modifier.padding(padding)) {
            // Only the buyer step is hosted here, fed with the receipt currently in state, which
            // is null until loading delivers one.
            BuyerStep(state.value.receipt, viewModel)
        }
    }
}

/** A filled button when [primary], an outlined one otherwise. */
@Composable
fun ActionButton(label: String, primary: Boolean, onClick: () -> Unit) {
    // primary picks the button style only. The label and click handler are the same in both
    // branches.
    if (primary) {
        Button(onClick = onClick) {
            Text(label)
        }
    } else {
        OutlinedButton(onClick = onClick) {
            Text(label)
        }
    }
}
