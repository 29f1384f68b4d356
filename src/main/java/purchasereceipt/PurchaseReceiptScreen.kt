/*
 * Renders the purchase receipt screen from a PurchaseReceiptViewModel's flows.
 * PurchaseReceiptScreen turns the untyped callbacks into typed lambdas for PurchaseReceiptContent.
 * That function collects the view model's state, raises snackbars through ReceiptScanEffect, and
 * picks CaptureCard or ReceiptDetails depending on whether a receipt is present. ReceiptDetails
 * lays the receipt out in DetailCard blocks. For a pending receipt it keeps an editable category,
 * which approve receives trimmed. Approve and reject go to the view model, while capture and back
 * go to the caller's callbacks.
 */
@file:Suppress("UNCHECKED_CAST")

package purchasereceipt

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.certificates.LoadingStatus
import app.db.entity.ReceiptStatus2
import composeinterop.compose
import java.text.SimpleDateFormat
import java.util.Locale
import net.lorsavia.zw.wiiva.domain.model.PurchaseReceiptData
import purchase.CategoryField
import purchase.DecisionButtons
import purchase.PurchaseReceiptViewModel
import purchase.ReceiptScanEffect
import purchase.ReceiptStatusCardContent

/**
 * The purchase receipt screen, in the form its content lambdas call it (the arguments, then the
 * composer and the changed flags). With no receipt it offers the ways to capture one: scan its QR
 * code, type its URL, import a PDF or enter it by hand. A captured or opened receipt is shown with
 * its status; a pending one can be filed under a category and approved, or rejected.
 */
fun PurchaseReceiptScreen(
    viewModel: PurchaseReceiptViewModel,
    onNavigateBack: Function0<*>,
    onScanQrCode: Function0<*>,
    onReceiptUrl: Function1<*, *>,
    onImportPdf: Function0<*>,
    onManualEntry: Function0<*>,
    composer: Composer,
    changed: Int,
) = compose(composer) {
    // Each callback is wrapped in a lambda so the content gets Unit-returning functions whatever
    // the callbacks return. onReceiptUrl is cast to take a String, so one with another parameter
    // type fails only when a URL is submitted.
    PurchaseReceiptContent(
        viewModel,
        { onNavigateBack() },
        { onScanQrCode() },
        { url -> (onReceiptUrl as (String) -> Any?)(url) },
        { onImportPdf() },
        { onManualEntry() },
    )
}

/**
 * One formatter is shared by the whole file, and its locale is read once, when the file's state is
 * first initialised; the pattern gives a four-digit year, month and day joined by hyphens.
 */
private val invoiceDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PurchaseReceiptContent(
    viewModel: PurchaseReceiptViewModel,
    onNavigateBack: () -> Unit,
    onScanQrCode: () -> Unit,
    onReceiptUrl: (String) -> Unit,
    onImportPdf: () -> Unit,
    onManualEntry: () -> Unit,
) {
    // Each collected flow recomposes this function when it emits, so every branch below follows
    // the view model's current values.
    val receipt = viewModel.receiptData.collectAsState()
    val loading = viewModel.loading.collectAsState()
    val error = viewModel.error.collectAsState()
    val scanState = viewModel.scanState.collectAsState()
    val saveState = viewModel.saveState.collectAsState()
    val duplicate = viewModel.isDuplicate.collectAsState()
    val entitled = viewModel.entitlement.collectAsState()
    // remember keeps one host across recompositions, so all three effects queue their snackbars on
    // the same host.
    val snackbarHostState = remember { SnackbarHostState() }

    // Load errors, scan outcomes and a duplicate each show a snackbar when they change.
    LaunchedEffect(error.value) { ReceiptScanEffect(snackbarHostState, error as MutableState<*>, 0).invoke(this) }
    // Keying on the value restarts the effect whenever the value changes, cancelling one still
    // running for the old value; it also runs once on first composition.
    LaunchedEffect(scanState.value) { ReceiptScanEffect(snackbarHostState, scanState as MutableState<*>, 2).invoke(this) }
    LaunchedEffect(duplicate.value) { ReceiptScanEffect(snackbarHostState, duplicate as MutableState<*>, 3).invoke(this) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Purchase receipt") },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The progress row appears above the content rather than replacing it, so the capture
            // card or the details stay on screen while loading.
            if (loading.value) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    CircularProgressIndicator()
                    Text("Processing purchase receipt...")
                }
            }
            // Reading the value once into a local lets the null check smart-cast it for
            // ReceiptDetails.
            val shown = receipt.value
            if (shown == null) {
                CaptureCard(entitled.value, onScanQrCode, onReceiptUrl, onImportPdf, onManualEntry)
            } else {
                // The save counts as busy only while saveState is a LoadingStatus.
                ReceiptDetails(viewModel, shown, duplicate.value, saveState.value is LoadingStatus)
            }
        }
    }
}

@Composable
private fun CaptureCard(
    entitled: Boolean,
    onScanQrCode: () -> Unit,
    onReceiptUrl: (String) -> Unit,
    onImportPdf: () -> Unit,
    onManualEntry: () -> Unit,
) {
    // The typed URL survives recomposition but is lost when CaptureCard leaves the composition, as
    // it does once a receipt appears.
    val url = remember { mutableStateOf("") }
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text("Capture a purchase receipt", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            // Scanning, a typed URL and PDFs fetch the receipt from the fiscal authority; they
            // belong to the premium bundle. Manual entry is always there.
            if (entitled) {
                Button(onClick = onScanQrCode, modifier = Modifier.fillMaxWidth()) { Text("Scan QR code") }
                OutlinedButton(onClick = onImportPdf, modifier = Modifier.fillMaxWidth()) { Text("Import PDF") }
                OutlinedTextField(
                    value = url.value,
                    onValueChange = { url.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Receipt URL") },
                    singleLine = true,
                )
                // The button stays disabled while the field is blank or whitespace, and the URL is
                // trimmed before it is handed on, so a trailing space never reaches onReceiptUrl.
                OutlinedButton(
                    onClick = { onReceiptUrl(url.value.trim()) },
                    enabled = url.value.isNotBlank(),
                    modifier = Modifier.fillMaxWidth(),
                ) { Text("Load receipt") }
            } else {
                // Without entitlement, the only way left to add a receipt is the manual entry
                // button below.
                Text(
                    "Scanning receipts and importing PDFs are part of the premium bundle.",
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            OutlinedButton(onClick = onManualEntry, modifier = Modifier.fillMaxWidth()) { Text("Enter manually") }
        }
    }
}

@Composable
private fun ReceiptDetails(viewModel: PurchaseReceiptViewModel, receipt: PurchaseReceiptData, duplicate: Boolean, busy: Boolean) {
    // The duplicate banner is placed above the status card.
    if (duplicate) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
        ) {
            Text(
                "This receipt was captured before; the saved one is shown.",
                modifier = Modifier.padding(16.dp),
                color = MaterialTheme.colorScheme.onErrorContainer,
            )
        }
    }
    // The status card's content comes from ReceiptStatusCardContent, cast to a ColumnScope
    // composable; anything else returned there fails with ClassCastException.
    Card(modifier = Modifier.fillMaxWidth(), content = ReceiptStatusCardContent(receipt.status, 0) as @Composable ColumnScope.() -> Unit)

    // toPlainString keeps amounts out of exponent notation, so a BigDecimal of 1E+3 shows as 1000.
    // The Payment row always contains the amount, so unlike the others it is never dropped as
    // blank.
    val totals = receipt.totals
    DetailCard(
        "Totals",
        listOf(
            "Currency" to totals.currency,
            "Net amount" to totals.netAmount.toPlainString(),
            "VAT amount" to totals.vatAmount.toPlainString(),
            "VAT rate" to totals.vatPercentage.toPlainString() + "%",
            "Gross amount" to totals.grossAmount.toPlainString(),
            "Payment" to "${totals.paymentMethod} ${totals.paymentAmount.toPlainString()}",
        )
    )
    // The Device row keeps only non-blank parts: both give "id / serial", one gives just that
    // part, and neither gives an empty value that DetailCard drops. The verification code is read
    // from receipt.verification, not from the invoice.
    val invoice = receipt.invoiceInfo
    DetailCard(
        "Invoice",
        listOf(
            "Invoice number" to invoice.invoiceNumber,
            "Date" to invoiceDateFormat.format(invoice.date),
            "Fiscal day" to invoice.fiscalDayNumber,
            "Device" to listOf(invoice.deviceId, invoice.deviceSerialNumber).filter { it.isNotBlank() }.joinToString(" / "),
            "Verification code" to receipt.verification.verificationCode,
            "Category" to receipt.category,
        )
    )
    // Blank supplier fields are dropped row by row; if all are blank, the card shows only its
    // title.
    val business = receipt.businessInfo
    DetailCard(
        "Supplier",
        listOf(
            "Name" to business.businessName,
            "TIN" to business.tin,
            "VAT number" to business.vatNumber,
            "Address" to business.address,
            "Phone" to business.phone,
            "Email" to business.email,
        )
    )
    // The items card is left out for an empty list; each row pairs an item's description with its
    // amount.
    if (receipt.items.isNotEmpty()) {
        DetailCard("Items", receipt.items.map { it.description to it.amount.toPlainString() })
    }
    // Only a pending receipt offers the category field and the decision buttons.
    if (receipt.status == ReceiptStatus2.PENDING) {
        // Keying on uuid resets the field to the new receipt's category when another receipt is
        // shown, while edits to the same receipt are kept even if its stored category changes.
        val category = remember(receipt.uuid) { mutableStateOf(receipt.category) }
        CategoryField(category.value) { category.value = it }
        // approve receives the edited category trimmed, while reject ignores it.
        DecisionButtons({ viewModel.reject() }, { viewModel.approve(category.value.trim()) }, busy)
    }
}

/** A titled card of label and value rows; rows without a value are left out. */
@Composable
private fun DetailCard(title: String, rows: List<Pair<String, String>>) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            for ((label, value) in rows) {
                // isBlank drops both empty and whitespace-only values, so callers can pass missing
                // fields without checking them.
                if (value.isBlank()) continue
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // The weight gives the label all the width the value does not take, which
                    // pushes the value to the row's end.
                    Text(label, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.weight(1f))
                    Text(value, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Medium)
                }
            }
        }
    }
}
