/*
 * Builds the receipt history screen in Compose. HistoryContent collects the view model's uiState
 * and entitlements flows, shows each sync result in a snackbar, keeps a platform date picker
 * dialog open while either show-picker flag is set, and fills a Scaffold whose top bar, floating
 * button and body are other composables. Every part gets the view model, so taps and picked dates
 * go back to it instead of changing state here. ReceiptItem and SummaryRow draw single rows from
 * plain values, and the four lambda fields hold fixed title and icon contents.
 */
package app.ui.screens

import android.view.ContextThemeWrapper
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController as InvoiceHolder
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
    /** The top bar's title (ReceiptDialogContent 0), the label that nav_history carries. */
    @JvmField
    val singletonLambda1: @Composable () -> Unit = { Text("History") }

    /** The top bar's navigation button content (ReceiptButtonsContent 0 goes back). */
    @JvmField
    val singletonLambda2: @Composable () -> Unit = { Icon(Icons.Filled.ArrowBack, contentDescription = "Back") }

    /** The from-date button's content (ReceiptSubmitContent 0 opens the from-date picker). */
    @JvmField
    val singletonLambda7: @Composable () -> Unit = { Icon(Icons.Filled.DateRange, contentDescription = "From date") }

    /** The to-date button's content (ReceiptSubmitContent 1 opens the to-date picker). */
    @JvmField
    val singletonLambda9: @Composable () -> Unit = { Icon(Icons.Filled.DateRange, contentDescription = "To date") }

    /**
     * The sync button, shown while the feature bundle is active: a tap runs ReceiptActions 0 (a
     * cloud sync, unless one is running), and a spinner stands in for the icon meanwhile.
     */
    @Composable
    fun HistoryActionButton(viewModel: HistoryViewModel, entitlements: Boolean, uiState: HistoryUiState) {
        // With entitlements false nothing is emitted, so the Scaffold's button slot stays empty
        // rather than showing a disabled button.
        if (!entitlements) return
        // Keyed on the view model, so the same action object survives recomposition and is rebuilt
        // only when a different view model is passed.
        val onSync = remember(viewModel) { ReceiptActions(viewModel, 0) }
        // onClick is the same whether or not a sync is running; only the colour and the content
        // below change with isSyncing.
        FloatingActionButton(
            onClick = { onSync.invoke() },
            containerColor = if (uiState.isSyncing) MaterialTheme.colorScheme.surfaceVariant else MaterialTheme.colorScheme.primaryContainer
        ) {
            if (uiState.isSyncing) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
            } else {
                Icon(Icons.Filled.Refresh, contentDescription = "Sync")
            }
        }
    }

    /**
     * Composable for displaying a receipt item in the list.
     */
    @Composable
    fun ReceiptItem(
        receipt: Receipt,
        onClick: (Receipt) -> Unit
    ) {
        val currColor = h1_2.a.current
        // Both whens are exhaustive over three ReceiptType values with no else branch, so a new
        // type stops this from compiling until it gets a label here and a colour below.
        val receiptTypeText = when (receipt.receiptType) {
            ReceiptType.FiscalInvoice -> "Invoice"
            ReceiptType.CreditNote -> "Credit Note"
            ReceiptType.DebitNote -> "Debit Note"
        }

        val receiptTypeColor = when (receipt.receiptType) {
            ReceiptType.FiscalInvoice -> currColor.primary
            ReceiptType.CreditNote -> currColor.error
            ReceiptType.DebitNote -> currColor.tertiary
        }

        // The whole row is clickable and hands this receipt to onClick; the three nulls are passed
        // to x4_2.e as they are.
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
                currencySymbol = receiptTypeText,
                currencyContainerColor = receiptTypeColor
            )
        }
    }

    /**
     * Screen entry point: reads state, drives the snackbar and date dialogs, then hands the
     * navigation holder and view model to the Scaffold's slots.
     */
    @JvmStatic
    @Composable
    fun HistoryContent(
        invoiceHolder: InvoiceHolder,
        viewModel: HistoryViewModel
    ) {
        // The State objects are kept beside the delegated values because ReceiptListContent is
        // passed uiStateState and entitlementState themselves rather than their current values.
        val uiStateState = viewModel.uiState.collectAsState()
        val uiState by uiStateState
        val context = LocalContext.current
        val entitlementState = viewModel.entitlements.collectAsState()
        val entitlements by entitlementState
        val loading by viewModel.isLoading.collectAsState()
        val snackbarHostState = remember { SnackbarHostState() }

        // Handle sync result snackbar
        LaunchedEffect(uiState.syncResult) {
            // The effect restarts whenever syncResult changes and does nothing for null.
            // showSnackbar suspends until the snackbar goes away, so clearSyncResult runs only
            // afterwards, and a new syncResult arriving first cancels this run before it clears.
            uiState.syncResult?.let { message ->
                snackbarHostState.showSnackbar(message)
                viewModel.clearSyncResult()
            }
        }

        // Kept here across recompositions and handed to ReceiptListContent as the MutableState
        // itself.
        val showStatusDropdown = remember { mutableStateOf(false) }

        // Date picker dialogs (system-style, on-device)
        if (uiState.showFromDatePicker) {
            // Taken when the picker enters composition, so the dialog opens on the current date,
            // not on the state's fromDate; once the flag turns false this is forgotten and the
            // next opening reads the date afresh.
            val calendar = remember { Calendar.getInstance() }

            // Keyed on the calendar and view model, so the listener and the dialog keyed on it
            // stay the same objects while the picker shows.
            val fromListener = remember(calendar, viewModel) {
                // true marks the from-date picker, and the to-date picker passes false; the
                // dismiss listener gets 0 and 1.
                DatePickerListener(true, calendar, viewModel)
            }
            val fromDismissListener = remember(viewModel) {
                ReceiptDialogDismissListener(viewModel, 0)
            }
            // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so no
            // adjustment is needed; the ContextThemeWrapper applies R.style.DatePickerTheme to
            // this dialog only.
            val dialog = remember(context, fromListener, fromDismissListener) {
                android.app.DatePickerDialog(
                    ContextThemeWrapper(context, R.style.DatePickerTheme),
                    fromListener,
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH]
                ).apply { setOnDismissListener(fromDismissListener) }
            }
            // show runs when the dialog enters composition. When showFromDatePicker turns false or
            // the screen leaves, onDispose detaches the dismiss listener before dismissing, so
            // closing the dialog from here does not fire ReceiptDialogDismissListener.
            DisposableEffect(dialog) {
                dialog.show()
                onDispose {
                    dialog.setOnDismissListener(null)
                    dialog.dismiss()
                }
            }
        }
        // Same pattern as the from-date picker with its own calendar, listeners and dialog; the
        // two flags are independent, so if both are true both dialogs are shown.
        if (uiState.showToDatePicker) {
            val calendar = remember { Calendar.getInstance() }

            val toListener = remember(calendar, viewModel) {
                // false marks the to-date picker; its dismiss listener below gets 1.
                DatePickerListener(false, calendar, viewModel)
            }
            val toDismissListener = remember(viewModel) {
                ReceiptDialogDismissListener(viewModel, 1)
            }
            val dialog = remember(context, toListener, toDismissListener) {
                android.app.DatePickerDialog(
                    ContextThemeWrapper(context, R.style.DatePickerTheme),
                    toListener,
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH]
                ).apply { setOnDismissListener(toDismissListener) }
            }
            DisposableEffect(dialog) {
                dialog.show()
                onDispose {
                    dialog.setOnDismissListener(null)
                    dialog.dismiss()
                }
            }
        }

        // A new ReceiptDialogContent is built from the navigation holder and view model each time
        // the top bar slot recomposes.
        Scaffold(
            topBar = { ReceiptDialogContent(invoiceHolder, viewModel).invoke(currentComposer, 0) },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            floatingActionButton = { HistoryActionButton(viewModel, entitlements, uiState) }
        ) { paddingValues ->
            // The list sits on a full-size surface in the theme's background colour.
            Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                // The Scaffold's padding goes to the list so it can keep clear of the top bar and
                // button; the list also gets the context and navigation holder.
                ReceiptListContent(paddingValues, uiStateState, entitlementState, showStatusDropdown, viewModel, context, invoiceHolder)
            }
        }
    }

    /**
     * Draws value, label and amount top to bottom in a start-aligned column, the value in the
     * primary colour and the rest in onSurfaceVariant.
     */
    @Composable
    fun SummaryRow(label: String, value: String, amount: String) {
        // Split on single spaces: "Total Paid" gives two parts, each on its own line, "Total"
        // gives one and takes the else branch, and "A  B" gives three with an empty middle part
        // drawn as an empty line.
        val labelParts = label.split(" ")
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = value, color = h1_2.a.current.primary, fontWeight = u_2.K1, style = g7_2.a.current.e)
            if(labelParts.size > 1){
                labelParts.forEach {
                    Text(text = it, color = h1_2.a.current.onSurfaceVariant, style = g7_2.a.current.n)
                }
            } else {
                Text(text = label, color = h1_2.a.current.onSurfaceVariant, style = g7_2.a.current.n)
            }
            Text(text = amount, color = h1_2.a.current.onSurfaceVariant, style = g7_2.a.current.n)
        }
    }
}
