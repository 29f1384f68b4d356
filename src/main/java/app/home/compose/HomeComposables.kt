/*
 * Draws the home screen in Compose: a top bar, a bottom bar with the cashier and the receipt tabs,
 * and a scrolling dashboard. HomeScreenContent collects HomeViewModel's state flows and passes the
 * values and the view model's callbacks down to private cards, which only draw and report taps
 * back. Navigation goes through handler objects that are remembered per NavController or context,
 * so recomposition reuses them. The results of closing and opening the day are each reported once,
 * by comparing them with the last reported object kept on the view model. fiscalDayLabel gives the
 * bottom bar and the fiscal day card the same text.
 */
package app.home.compose

import androidx.hilt.navigation.compose.hiltViewModel
import app.receipt2.ReceiptScreen
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Today
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.receipt.common.ReceiptStatusBadge
import app.ui.screens.ReceiptsSummary
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptIntegrationSources
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import app.sync.ActionDispatcher
import app.dispatch.TaskDispatcher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.certificates.ApiEmpty
import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.certificates.Success
import app.fiscal4.DayProcessingFailure
import app.fiscal4.PollingAttemptState
import app.ui.screens.NavigationActions
import net.lorsavia.zw.wiiva.domain.model.CashierRole
import net.lorsavia.zw.wiiva.domain.model.DeviceStatus
import net.lorsavia.zw.wiiva.domain.model.FiscalDayStatusType

/**
 * The home screen's top bar: the title, the vendor's help page (ContactActionHandler 0) and the
 * settings hub.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeTopBar(context: Context, onNavigateToConfig: () -> Unit) {
    // The help handler is remembered with the context as its key, so recomposition reuses one
    // ContactActionHandler and only a new context builds another.
    TopAppBar(
        title = { Text("Home") },
        actions = {
            val onHelp = remember(context) { ContactActionHandler(context, 0) }
            TextButton(onClick = onHelp) { Text("Help") }
            TextButton(onClick = onNavigateToConfig, modifier = Modifier.testTag("homeConfigButton")) {
                Text("Settings")
            }
        }
    )
}

/**
 * The signed-in cashier and the fiscal day state; with no cashier, the cashier login
 * ([onBottomBarAction]), else log out. Below them, the receipt list tabs, [selectedTab] marked.
 */
@Composable
fun HomeBottomBar(
    deviceStatus: ApiResult<*>,
    viewModel: HomeViewModel,
    onBottomBarAction: (() -> Unit)?,
    selectedTab: HomeTab,
) {
    // Recomposes the bar whenever the signed-in cashier changes; null means nobody is signed in.
    val cashier by viewModel.currentCashier.collectAsState()
    Column {
        BottomAppBar {
            // The text column takes the width left over, so the button sits at the end of the bar.
            Column(modifier = Modifier.weight(1f).padding(horizontal = 16.dp)) {
                Text(
                    text = cashier?.let { "${it.name} (${it.role})" } ?: "No cashier signed in",
                    fontWeight = FontWeight.SemiBold,
                )
                // Uses the same label as the fiscal day card, from fiscalDayLabel.
                Text(text = fiscalDayLabel(deviceStatus), style = MaterialTheme.typography.bodySmall)
            }
            // A signed-in cashier always gets Log out, even when onBottomBarAction is given. With
            // no cashier and a null action, neither button is shown.
            if (cashier != null) {
                TextButton(onClick = { viewModel.logout() }) { Text("Log out") }
            } else if (onBottomBarAction != null) {
                TextButton(onClick = onBottomBarAction, modifier = Modifier.testTag("cashierLoginButton")) {
                    Text("Cashier login")
                }
            }
        }
        NavigationBar(modifier = Modifier.testTag("homeTabs")) {
            // Tabs appear in HomeTab declaration order. The icon when below has no else, so a new
            // HomeTab entry will not compile until it is given an icon.
            HomeTab.entries.forEach { tab ->
                NavigationBarItem(
                    selected = tab == selectedTab,
                    onClick = { viewModel.selectTab(tab) },
                    icon = {
                        Icon(
                            when (tab) {
                                HomeTab.TODAY -> Icons.Filled.Today
                                HomeTab.DRAFTS -> Icons.Filled.Edit
                                HomeTab.PENDING -> Icons.Filled.CloudUpload
                            },
                            contentDescription = null,
                        )
                    },
                    label = { Text(tab.label) },
                    modifier = Modifier.testTag("homeTab_${tab.name}"),
                )
            }
        }
    }
}

/**
 * The dashboard: the registration card while the device is not activated, the fiscal day card
 * with open and close day, the main actions, the pending counts and today's summary, the receipts
 * of the selected tab with their search and status filter (a tap opens the receipt), and the
 * shortcuts of [NavigationActions].
 */
@Composable
fun HomeScreenContent(
    padding: PaddingValues,
    viewModel: HomeViewModel,
    onNavigateToReceipt: () -> Unit,
    onNavigateToHistory: () -> Unit,
    onNavigateToScanPurchase: () -> Unit,
    navController: NavController,
    filter: ReceiptStatus?,
    host: androidx.fragment.app.FragmentActivity?,
    snackbarHostState: SnackbarHostState,
    isLoading: Boolean,
    deviceStatus: ApiResult<*>,
    isRefreshing: Boolean,
    message: String?,
    syncState: HomeSyncState,
    receipts: List<Receipt>,
    selectedTab: HomeTab,
    searchQuery: String,
    summary: ReceiptsSummary?,
) {
    // Each collectAsState makes this content recompose when its flow emits.
    val activated by viewModel.activated.collectAsState()
    val dayFailure by viewModel.dayProcessingFailure.collectAsState()
    val cashier by viewModel.currentCashier.collectAsState()
    val openState by viewModel.dayActionState.collectAsState()
    // Both the State object and its value are kept. closeState is this composition's snapshot and
    // serves as the effect key, while the holder itself goes to FiscalDayCloseAction.
    val closeStateHolder = viewModel.closeDayState.collectAsState()
    val closeState = closeStateHolder.value
    // The stored POS mode picks the canteen or the retail POS (TaskDispatcher 9).
    val posMode = viewModel.taxRates.collectAsState()
    // Only navController is the remember key, and the State itself rather than its value is
    // passed, so the dispatcher is not rebuilt when taxRates emits.
    val openPos = remember(navController) { TaskDispatcher(navController, 9, posMode) }

    // Reports a finished close (or its error) and refreshes the status, once per result: a home
    // shown again (back from another screen, a rotation) does not report it again.
    LaunchedEffect(closeState) {
        // The results are compared by identity, so a new result that equals the last one is still
        // reported. The marker lives on the view model, so it outlasts this composable.
        if (viewModel.reportedClose === closeState) return@LaunchedEffect
        // The result is marked before the action runs, so if a newer closeState cancels this
        // effect partway, the report for the old result is not started again.
        viewModel.reportedClose = closeState
        FiscalDayCloseAction(snackbarHostState, viewModel, closeStateHolder, 0).invoke(this)
    }
    // Runs on first composition and again whenever dayActionState emits a different object.
    LaunchedEffect(openState) {
        if (viewModel.reportedOpen === openState) return@LaunchedEffect
        viewModel.reportedOpen = openState
        // Every state is recorded as seen, loading and empty included, but only a success or an
        // error shows a message.
        when (val state = openState) {
            is Success<*> -> viewModel.showMessage("Fiscal day opened")
            is ErrorStatus -> viewModel.showMessage("Error: ${state.message}")
            else -> {}
        }
    }

    // The scaffold padding is applied before the scroll and the 16dp margin inside it. With no
    // cashier signed in the role is null, which differs from CASHIER, so the fiscal day card below
    // is shown.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
            .testTag("homeScreen"),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The registration help shows once the status is known to be "not activated".
        if (!activated && deviceStatus is ErrorStatus) {
            // Both conditions must hold: a device that is not activated but whose status is
            // loading, empty or a success shows nothing here.
            LoadingOverlay()
        }
        // The fiscal day card, with Open and Close day, is left out for a plain cashier.
        if (cashier?.role != CashierRole.CASHIER) FiscalDayCard(
            deviceStatus = deviceStatus,
            activated = activated,
            busy = isLoading,
            isRefreshing = isRefreshing,
            closeState = closeState,
            failure = dayFailure,
            onOpenDay = { viewModel.openDay() },
            onCloseDay = { viewModel.closeDay() },
            onDismissFailure = { viewModel.dismissDayFailure() },
            onRefresh = { viewModel.refresh() },
        )
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // All four buttons have weight 1, so they share the row's width equally.
            Button(onClick = onNavigateToReceipt, modifier = Modifier.weight(1f).testTag("newInvoiceButton")) {
                Text("New invoice")
            }
            // The click calls the remembered dispatcher, which then reads the POS mode it was
            // given.
            Button(onClick = { openPos() }, modifier = Modifier.weight(1f).testTag("newSaleButton")) {
                Text("New sale")
            }
            OutlinedButton(onClick = onNavigateToHistory, modifier = Modifier.weight(1f).testTag("historyButton")) {
                Text("History")
            }
            OutlinedButton(onClick = onNavigateToScanPurchase, modifier = Modifier.weight(1f).testTag("scanPurchaseButton")) {
                Text("Scan purchase")
            }
        }
        // Show switches the receipt list below to the pending tab instead of navigating away.
        SyncStateRow(syncState, onOpenPending = { viewModel.selectTab(HomeTab.PENDING) })
        // The pending (imported) invoices panel: a row fiscalises, opens or dismisses one invoice.
        if (host != null) {
            // Shown only when a host activity was passed in. hiltViewModel takes the view model
            // from the nearest view model store owner, and both navigation handlers are remembered
            // per navController.
            ReceiptScreen(
                hiltViewModel(),
                host,
                snackbarHostState,
                {},
                remember(navController) { ReceiptDetailOpenHandler(navController) },
                remember(navController) { ReceiptOpenHandler(navController) },
            )
        }
        // A null summary hides the card instead of showing zeros.
        if (summary != null) {
            DailySummaryCard(summary)
        }
        ReceiptListSection(
            viewModel = viewModel,
            navController = navController,
            receipts = receipts,
            selectedTab = selectedTab,
            searchQuery = searchQuery,
            filter = filter,
        )
        Text("Shortcuts", style = MaterialTheme.typography.titleMedium)
        // Each shortcut runs one NavigationActions code.
        val shortcuts = listOf(
            "Customers" to 6,
            "Items" to 4,
            "Exchange rates" to 5,
            "Purchase receipts" to 3,
            "Reports" to 1,
            "Print summary" to 2,
        )
        // The pairs form three rows: Customers and Items, then Exchange rates and Purchase
        // receipts, then Reports and Print summary. Weight 1 splits each row evenly, and a lone
        // item in a last row would fill that row.
        shortcuts.chunked(2).forEach { row ->
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each button's handler is remembered with navController and its code as keys, so
                // each button keeps its own handler and a new controller rebuilds them all.
                row.forEach { (label, code) ->
                    val onClick = remember(navController, code) { NavigationActions(navController, code) }
                    OutlinedButton(onClick = { onClick() }, modifier = Modifier.weight(1f)) { Text(label) }
                }
            }
        }
    }
}

/** The fiscal day: its state, the last numbers, open or close, and a failed close's reason. */
@Composable
private fun FiscalDayCard(
    deviceStatus: ApiResult<*>,
    activated: Boolean,
    busy: Boolean,
    isRefreshing: Boolean,
    closeState: ApiResult<*>,
    failure: DayProcessingFailure?,
    onOpenDay: () -> Unit,
    onCloseDay: () -> Unit,
    onDismissFailure: () -> Unit,
    onRefresh: () -> Unit,
) {
    Card(modifier = Modifier.fillMaxWidth().testTag("fiscalDayCard")) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = fiscalDayLabel(deviceStatus),
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.weight(1f),
                )
                // While a refresh or a load is running, the spinner replaces Refresh, so another
                // refresh cannot be started from this card.
                if (isRefreshing || deviceStatus is LoadingStatus) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp))
                } else {
                    TextButton(onClick = onRefresh) { Text("Refresh") }
                }
            }
            // Only a Success that carries a DeviceStatus gives numbers; any other state leaves
            // status null. Each line below appears only when its field is set.
            val status = (deviceStatus as? Success<*>)?.data as? DeviceStatus
            if (status != null) {
                status.lastFiscalDayNo?.let { Text("Last fiscal day: $it") }
                status.lastReceiptGlobalNo?.let { Text("Last receipt global no.: $it") }
                status.fiscalDayClosingErrorCode?.let { Text("Last close error: $it", color = MaterialTheme.colorScheme.error) }
            }
            // Read only from a Success that carries a PollingAttemptState. Attempt 0 says the
            // request was sent, attempt 2 shows "attempt 2", and any other close state shows
            // nothing.
            val attempt = ((closeState as? Success<*>)?.data as? PollingAttemptState)?.attempt
            if (attempt != null) {
                Text(if (attempt == 0) "Close requested, waiting for the server…" else "Checking the close status (attempt $attempt)…")
            }
            if (failure != null) {
                // The failure message uses the error color, and Dismiss hands it back to the view
                // model.
                Text(failure.message, color = MaterialTheme.colorScheme.error)
                TextButton(onClick = onDismissFailure) { Text("Dismiss") }
            }
            if (activated) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    val dayState = status?.fiscalDayStatus
                    // Open and Close are never both enabled: Close needs OPENED or CLOSE_FAILED,
                    // Open needs any other state or none, and busy disables both. A null status
                    // leaves Open enabled and Close disabled.
                    Button(
                        onClick = onOpenDay,
                        enabled = !busy && dayState != FiscalDayStatusType.OPENED && dayState != FiscalDayStatusType.CLOSE_FAILED,
                        modifier = Modifier.testTag("openDayButton"),
                    ) { Text("Open day") }
                    Button(
                        onClick = onCloseDay,
                        enabled = !busy && (dayState == FiscalDayStatusType.OPENED || dayState == FiscalDayStatusType.CLOSE_FAILED),
                        modifier = Modifier.testTag("closeDayButton"),
                    ) { Text("Close day") }
                    // The spinner appears next to the disabled buttons while busy.
                    if (busy) CircularProgressIndicator(modifier = Modifier.size(24.dp))
                }
            }
        }
    }
}

/** One line for the fiscal day state of [deviceStatus]. */
fun fiscalDayLabel(deviceStatus: ApiResult<*>): String = when (deviceStatus) {
    is Success<*> -> when ((deviceStatus.data as? DeviceStatus)?.fiscalDayStatus) {
        FiscalDayStatusType.OPENED -> "Fiscal day open"
        FiscalDayStatusType.CLOSED -> "Fiscal day closed"
        FiscalDayStatusType.CLOSE_INITIATED -> "Fiscal day close initiated"
        FiscalDayStatusType.CLOSE_FAILED -> "Fiscal day close failed"
        // Null covers both a DeviceStatus with no day state and Success data that is not a
        // DeviceStatus.
        null -> "Fiscal day status unknown"
    }
    is ErrorStatus -> deviceStatus.message
    is LoadingStatus -> "Loading device status…"
    // ApiEmpty and every other ApiResult share one text.
    ApiEmpty -> "Device status not loaded"
    else -> "Device status not loaded"
}

/** What the registration card says while the device is not activated. */
@Composable
fun InfoCardContent() {
    val context = LocalContext.current
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            "This device is not registered with the fiscal authority yet.",
            fontWeight = FontWeight.SemiBold,
            color = MaterialTheme.colorScheme.onErrorContainer,
        )
        Text(
            "Ask the authority to register it, then activate it in the settings.",
            color = MaterialTheme.colorScheme.onErrorContainer,
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Both handlers are remembered with the context as key: kind 2 runs behind Email
            // request and kind 3 behind Copy addresses.
            val onEmail = remember(context) { ContactActionHandler(context, 2) }
            val onCopy = remember(context) { ContactActionHandler(context, 3) }
            Button(onClick = onEmail) { Text("Email request") }
            OutlinedButton(onClick = onCopy) { Text("Copy addresses") }
        }
    }
}

@Composable
fun InfoDialogTitle() {
    Text("Device registration")
}

@Composable
fun InfoDialogText() {
    Text(
        "A fiscal device must be registered with the fiscal authority before it can sign " +
            "receipts. Send the registration request by email, or copy the addresses into your " +
            "own email app."
    )
}

/** The receipts waiting for the fiscal authority and the kept drafts; a tap shows the pending tab. */
@Composable
private fun SyncStateRow(syncState: HomeSyncState, onOpenPending: () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth().testTag("homeSyncState")) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                // A count of 0 shows the all-sent line in the surface color with no Show button; a
                // count of 3 shows "3 receipt(s) waiting…" in the error color, with Show.
                Text(
                    if (syncState.pendingCount == 0) "All receipts are with the fiscal authority"
                    else "${syncState.pendingCount} receipt(s) waiting for the fiscal authority",
                    color = if (syncState.pendingCount == 0) MaterialTheme.colorScheme.onSurface
                    else MaterialTheme.colorScheme.error,
                )
                // The draft count is always shown, including 0.
                Text("${syncState.draftCount} draft(s)", style = MaterialTheme.typography.bodySmall)
            }
            if (syncState.pendingCount > 0) {
                TextButton(onClick = onOpenPending) { Text("Show") }
            }
        }
    }
}

/** Today's counts and amounts of fiscalised and validated invoices, credit and debit notes. */
@Composable
private fun DailySummaryCard(summary: ReceiptsSummary) {
    Card(modifier = Modifier.fillMaxWidth().testTag("homeDailySummary")) {
        // Six lines in a fixed order, with the fiscalised kinds before the validated ones.
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text("Today", style = MaterialTheme.typography.titleMedium)
            SummaryLine("Fiscalised invoices", summary.fiscalisedInvoiceCount, summary.fiscalisedInvoiceAmount)
            SummaryLine("Fiscalised credit notes", summary.fiscalisedCreditNoteCount, summary.fiscalisedCreditNoteAmount)
            SummaryLine("Fiscalised debit notes", summary.fiscalisedDebitNoteCount, summary.fiscalisedDebitNoteAmount)
            SummaryLine("Validated invoices", summary.validatedInvoiceCount, summary.validatedInvoiceAmount)
            SummaryLine("Validated credit notes", summary.validatedCreditNoteCount, summary.validatedCreditNoteAmount)
            SummaryLine("Validated debit notes", summary.validatedDebitNoteCount, summary.validatedDebitNoteAmount)
        }
    }
}

@Composable
private fun SummaryLine(label: String, count: Int, amount: BigDecimal) {
    Row(modifier = Modifier.fillMaxWidth()) {
        Text(label, modifier = Modifier.weight(1f))
        Text("$count", modifier = Modifier.padding(horizontal = 8.dp))
        // Formats with the default locale and HALF_UP rounding to two places, so 12.345 shows as
        // 12.35, or as 12,35 where the locale uses a decimal comma.
        Text("%.2f".format(amount))
    }
}

/**
 * The selected tab's receipts with the search field and the status filter; a tap opens the
 * receipt: Sales Intellect receipts not yet issued in their review ([ReceiptOpenHandler]), others by their status
 * (ActionDispatcher 3: drafts and receipts to correct for editing, issued ones in the detail).
 */
@Composable
private fun ReceiptListSection(
    viewModel: HomeViewModel,
    navController: NavController,
    receipts: List<Receipt>,
    selectedTab: HomeTab,
    searchQuery: String,
    filter: ReceiptStatus?,
) {
    // Remembered per navController, so one handler serves every row.
    val openReceipt = remember(navController) { ReceiptOpenHandler(navController) }
    // Uses plain remember, so an open menu closes when the activity is recreated.
    var filterMenu by remember { mutableStateOf(false) }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                "${selectedTab.label} (${receipts.size})",
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.weight(1f),
            )
            Box {
                // The chip is marked selected whenever a filter is set, and its label is the
                // status's enum name.
                FilterChip(
                    selected = filter != null,
                    onClick = { filterMenu = true },
                    label = { Text(filter?.name ?: "All statuses") },
                    modifier = Modifier.testTag("homeStatusFilter"),
                )
                // Each choice closes the menu first, then passes the filter to the view model,
                // with null meaning all statuses.
                DropdownMenu(expanded = filterMenu, onDismissRequest = { filterMenu = false }) {
                    DropdownMenuItem(
                        text = { Text("All statuses") },
                        onClick = {
                            filterMenu = false
                            viewModel.setFilter(null)
                        },
                    )
                    // One item per ReceiptStatus entry, in declaration order.
                    ReceiptStatus.entries.forEach { status ->
                        DropdownMenuItem(
                            text = { Text(status.name) },
                            onClick = {
                                filterMenu = false
                                viewModel.setFilter(status)
                            },
                        )
                    }
                }
            }
        }
        // The field shows searchQuery from the caller, so typed text appears only once the view
        // model's new query comes back down.
        OutlinedTextField(
            value = searchQuery,
            onValueChange = { viewModel.onSearchQueryChange(it) },
            label = { Text("Search invoice, buyer or cashier") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().testTag("homeSearchField"),
        )
        // With no receipts only this line is shown, because the loop below draws nothing.
        if (receipts.isEmpty()) {
            Text("No receipts", style = MaterialTheme.typography.bodySmall, modifier = Modifier.testTag("homeNoReceipts"))
        }
        // Receipts from the integration source checked here whose status is IMPORTED or
        // NEEDS_CORRECTION go to openReceipt. Receipts from that source in any other status, and
        // all receipts from other sources, go to ActionDispatcher kind 3, which is built fresh on
        // each tap and gets the receipt both when built and when invoked.
        receipts.forEach { receipt ->
            ReceiptRow(receipt, onClick = {
                if (receipt.integrationSource == ReceiptIntegrationSources.SALESINTELLECT &&
                    (receipt.status == ReceiptStatus.IMPORTED || receipt.status == ReceiptStatus.NEEDS_CORRECTION)) openReceipt(receipt)
                else ActionDispatcher(navController, 3, receipt).invoke(receipt)
            })
        }
    }
}

@Composable
private fun ReceiptRow(receipt: Receipt, onClick: () -> Unit) {
    // The whole card is the tap target.
    Card(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).testTag("homeReceiptRow")) {
        Row(modifier = Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(receipt.invoiceNo, fontWeight = FontWeight.SemiBold)
                // A new SimpleDateFormat in the device locale is made on each recomposition and
                // gives day/month/year with 24-hour time. The buyer's registered name is appended
                // after a separator only when it is present.
                Text(
                    SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(receipt.receiptDate) +
                        (receipt.buyerData?.buyerRegisterName?.let { "  ·  $it" } ?: ""),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Column(horizontalAlignment = Alignment.End) {
                // Shows the currency code, then the total rounded to two places the same way as
                // SummaryLine.
                Text("${receipt.receiptCurrency} ${"%.2f".format(receipt.receiptTotal)}", fontWeight = FontWeight.Bold)
                ReceiptStatusBadge(receipt.status)
            }
        }
    }
}
