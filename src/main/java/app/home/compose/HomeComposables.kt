package app.home.compose

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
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
import net.lorsavia.zw.wiiva.domain.model.DeviceStatus
import net.lorsavia.zw.wiiva.domain.model.FiscalDayStatusType

/**
 * The home screen's top bar: the title, the vendor's help page (ContactActionHandler 0) and the
 * settings hub.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeTopBar(context: Context, onNavigateToConfig: () -> Unit) {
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
 * ([onBottomBarAction]), else log out.
 */
@Composable
fun HomeBottomBar(
    deviceStatus: ApiResult<*>,
    viewModel: HomeViewModel,
    onBottomBarAction: (() -> Unit)?,
) {
    val cashier by viewModel.currentCashier.collectAsState()
    BottomAppBar {
        Column(modifier = Modifier.weight(1f).padding(horizontal = 16.dp)) {
            Text(
                text = cashier?.let { "${it.name} (${it.role})" } ?: "No cashier signed in",
                fontWeight = FontWeight.SemiBold,
            )
            Text(text = fiscalDayLabel(deviceStatus), style = MaterialTheme.typography.bodySmall)
        }
        if (cashier != null) {
            TextButton(onClick = { viewModel.logout() }) { Text("Log out") }
        } else if (onBottomBarAction != null) {
            TextButton(onClick = onBottomBarAction, modifier = Modifier.testTag("cashierLoginButton")) {
                Text("Cashier login")
            }
        }
    }
}

/**
 * The dashboard: the registration card while the device is not activated, the fiscal day card
 * with open and close day, the main actions and the shortcuts of [NavigationActions].
 */
@Composable
fun HomeScreenContent(
    padding: PaddingValues,
    viewModel: HomeViewModel,
    onNavigateToReceipt: () -> Unit,
    onNavigateToHistory: () -> Unit,
    onNavigateToScanPurchase: () -> Unit,
    navController: NavController,
    host: androidx.fragment.app.FragmentActivity?,
    snackbarHostState: SnackbarHostState,
    isLoading: Boolean,
    deviceStatus: ApiResult<*>,
    isRefreshing: Boolean,
    message: String?,
) {
    val activated by viewModel.activated.collectAsState()
    val dayFailure by viewModel.dayProcessingFailure.collectAsState()
    val openState by viewModel.dayActionState.collectAsState()
    val closeStateHolder = viewModel.closeDayState.collectAsState()
    val closeState = closeStateHolder.value

    // Reports a finished close (or its error) and refreshes the status.
    LaunchedEffect(closeState) {
        FiscalDayCloseAction(snackbarHostState, viewModel, closeStateHolder, 0).invoke(this)
    }
    LaunchedEffect(openState) {
        when (val state = openState) {
            is Success<*> -> viewModel.showMessage("Fiscal day opened")
            is ErrorStatus -> viewModel.showMessage("Error: ${state.message}")
            else -> {}
        }
    }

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
            LoadingOverlay()
        }
        FiscalDayCard(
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
            Button(onClick = onNavigateToReceipt, modifier = Modifier.weight(1f).testTag("newInvoiceButton")) {
                Text("New invoice")
            }
            OutlinedButton(onClick = onNavigateToHistory, modifier = Modifier.weight(1f).testTag("historyButton")) {
                Text("History")
            }
            OutlinedButton(onClick = onNavigateToScanPurchase, modifier = Modifier.weight(1f).testTag("scanPurchaseButton")) {
                Text("Scan purchase")
            }
        }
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
        shortcuts.chunked(2).forEach { row ->
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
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
                if (isRefreshing || deviceStatus is LoadingStatus) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp))
                } else {
                    TextButton(onClick = onRefresh) { Text("Refresh") }
                }
            }
            val status = (deviceStatus as? Success<*>)?.data as? DeviceStatus
            if (status != null) {
                status.lastFiscalDayNo?.let { Text("Last fiscal day: $it") }
                status.lastReceiptGlobalNo?.let { Text("Last receipt global no.: $it") }
                status.fiscalDayClosingErrorCode?.let { Text("Last close error: $it", color = MaterialTheme.colorScheme.error) }
            }
            val attempt = ((closeState as? Success<*>)?.data as? PollingAttemptState)?.attempt
            if (attempt != null) {
                Text(if (attempt == 0) "Close requested, waiting for the server…" else "Checking the close status (attempt $attempt)…")
            }
            if (failure != null) {
                Text(failure.message, color = MaterialTheme.colorScheme.error)
                TextButton(onClick = onDismissFailure) { Text("Dismiss") }
            }
            if (activated) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    val dayState = status?.fiscalDayStatus
                    Button(
                        onClick = onOpenDay,
                        enabled = !busy && dayState != FiscalDayStatusType.OPENED,
                        modifier = Modifier.testTag("openDayButton"),
                    ) { Text("Open day") }
                    Button(
                        onClick = onCloseDay,
                        enabled = !busy && (dayState == FiscalDayStatusType.OPENED || dayState == FiscalDayStatusType.CLOSE_FAILED),
                        modifier = Modifier.testTag("closeDayButton"),
                    ) { Text("Close day") }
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
        null -> "Fiscal day status unknown"
    }
    is ErrorStatus -> deviceStatus.message
    is LoadingStatus -> "Loading device status…"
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
