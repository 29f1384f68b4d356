package app.ui.screens

import android.view.ContextThemeWrapper
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.invoice.InvoiceHolder
import app.payment.ui.g7_2
import app.payment.ui.h1_2
import app.payment.ui.x4_2
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.staging.R
import p4.u_2
import java.util.Calendar
import androidx.compose.foundation.layout.a
import app.payment.ui.a
import app.payment.ui.e
import app.payment.ui.n
import app.payment.ui.s
import p1.a

/**
 * Composables for the receipt history screen.
 */
object HistoryComponents {
    /**
     * Composable for displaying a receipt item in the list.
     */
    @Composable
    fun ReceiptItem(
        receipt: Receipt,
        onClick: (Receipt) -> Unit
    ) {
        val currColor = h1_2.a.current
        // Used as an expression, this when must cover every ReceiptType, so adding a type will not
        // compile until it gets a label here and a colour below.
        val receiptTypeText = when (receipt.receiptType) {
            ReceiptType.INVOICE -> "Invoice"
            ReceiptType.CREDIT_NOTE -> "Credit Note"
            ReceiptType.DEBIT_NOTE -> "Debit Note"
        }

        val receiptTypeColor = when (receipt.receiptType) {
            ReceiptType.INVOICE -> currColor.a
            ReceiptType.CREDIT_NOTE -> currColor.w
            ReceiptType.DEBIT_NOTE -> currColor.j
        }

        // The whole row is the click target, and the click hands back the full receipt rather than
        // an id.
        x4_2.e(
            Modifier
                .fillMaxWidth()
                .clickable { onClick(receipt) },
            null,
            null,
            null
        ) {
            ReceiptDetailContent(
                receipt = receipt,
                receiptTypeText = receiptTypeText,
                receiptTypeColor = receiptTypeColor
            )
        }
    }

    /**
     * Builds the history screen; the top bar, list, snackbar and action button all read the same
     * view-model state.
     */
    @Composable
    fun HistoryContent(
        invoiceHolder: InvoiceHolder,
        viewModel: HistoryViewModel
    ) {
        val uiState by viewModel.uiState.collectAsState()
        val context = LocalContext.current
        val entitlements by viewModel.entitlements.collectAsState()
        val loading by viewModel.isLoading.collectAsState()
        val snackbarHostState = remember { SnackbarHostState() }

        // Handle sync result snackbar
        LaunchedEffect(uiState.syncResult) {
            // showSnackbar suspends until the snackbar is dismissed, so the result is cleared only
            // afterwards; clearing resets the key, letting an identical message show again later.
            uiState.syncResult?.let { message ->
                snackbarHostState.showSnackbar(message)
                viewModel.clearSyncResult()
            }
        }

        val showStatusDropdown = remember { mutableStateOf(false) }

        // Date picker dialogs (system-style, on-device)
        if (uiState.showFromDatePicker) {
            // The picker opens on today's date; Calendar.MONTH is zero-based, which is what
            // DatePickerDialog expects.
            val calendar = Calendar.getInstance()

            val dialog = android.app.DatePickerDialog(
                ContextThemeWrapper(context, R.style.DatePickerTheme),
                remember(calendar, viewModel) {
                    // 0 marks the from-date picker, and the to-date picker passes 1; the dismiss
                    // listener gets the same marker.
                    DatePickerListener(calendar, viewModel, 0)
                },
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            )
            dialog.setOnDismissListener(remember(viewModel) {
                ReceiptDialogDismissListener(viewModel, 0)
            })
            dialog.show()
        }
        if (uiState.showToDatePicker) {
            val calendar = Calendar.getInstance()

            val dialog = android.app.DatePickerDialog(
                ContextThemeWrapper(context, R.style.DatePickerTheme),
                remember(calendar, viewModel) {
                    // 1 marks the to-date picker, matching its dismiss listener below.
                    DatePickerListener(calendar, viewModel, 1)
                },
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            )
            dialog.setOnDismissListener(remember(viewModel) {
                ReceiptDialogDismissListener(viewModel, 1)
            })
            dialog.show()
        }

        Scaffold(
            topBar = { ReceiptDialogContent(invoiceHolder, viewModel) },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            floatingActionButton = { HistoryActionButton(viewModel, entitlements, uiState) }
        ) { paddingValues ->
            ComposeScreenLambda(paddingValues, uiState, loading, showStatusDropdown, viewModel, context, invoiceHolder)
        }
    }

    @Composable
    fun SummaryRow(label: String, value: String, amount: String) {
        // Splits on single spaces, so "Total Sales" shows as two lines, while a one-word or empty
        // label stays one line; doubled spaces produce blank lines.
        val labelParts = label.split(" ")
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = value, color = h1_2.a.current.a, fontWeight = u_2.K1, style = g7_2.a.current.e)
            if(labelParts.size > 1){
                labelParts.forEach {
                    Text(text = it, color = h1_2.a.current.s, style = g7_2.a.current.n)
                }
            } else {
                Text(text = label, color = h1_2.a.current.s, style = g7_2.a.current.n)
            }
            Text(text = amount, color = h1_2.a.current.s, style = g7_2.a.current.n)
        }
    }
}
