package app.print

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import app.bridge3.ServerSummaryRow

@Composable
fun PrinterScreen(viewModel: BridgeSettingsViewModel, onNavigateBack: () -> Unit, onOpenPrinter: () -> Unit, onOpenSettings: () -> Unit) {
    val savedPrinterMac = viewModel.preferences.collectAsState()
    val devices = viewModel.syncState.collectAsState()
    val connectionState = viewModel.connectionFlow.collectAsState()
    val isAutoConnect = viewModel.message.collectAsState()
    val isPairingRequested = viewModel.pairingState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on Unit, so load runs once each time this screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.load()
    }
    // Show each new message in the snackbar
    LaunchedEffect(connectionState.value) {
        // A null message means there is nothing to show. showSnackbar suspends until the snackbar
        // is dismissed, so clearMessage runs only after that. If a new value arrives first, this
        // effect is cancelled and the old message is never cleared. Clearing to null restarts the
        // effect, which then returns here.
        val message = connectionState.value ?: return@LaunchedEffect
        snackbarHostState.showSnackbar(message)
        viewModel.clearMessage()
    }
    Scaffold(
        topBar = { PrinterTopBar(onNavigateBack, viewModel) },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { innerPadding ->
        PrinterSettingsContent(viewModel, onOpenSettings, onOpenPrinter, savedPrinterMac, devices, isPairingRequested, isAutoConnect, innerPadding)
    }
}

@Composable
fun PrinterStatusRow(label: String, index: Int) {
    Column {
        Text(text = index.toString(), fontFamily = FontFamily.K1, style = MaterialTheme.typography.titleMedium)
        Text(text = label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrinterPicker(devices: List<PairedPrinter>, currentMac: String?, onSelect: (String) -> Unit) {
    val expanded = remember { mutableStateOf(false) }
    // There is no match when currentMac is null or is not among the paired devices, and the field
    // then shows a prompt instead.
    val selectedDevice = devices.find { it.mac == currentMac }
    val text = if (selectedDevice != null) {
        "${selectedDevice.name} (${selectedDevice.mac})"
    } else if (devices.isEmpty()) {
        "No paired Bluetooth devices"
    } else {
        "Pick a printer"
    }
    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = { if (devices.isNotEmpty()) expanded.value = it }
    ) {
        PrinterPickerMenu(text, expanded, devices, onSelect)
    }
}

@Composable
fun OrderSummaryScreen(dao: SalesViewModel, onNavigateBack: () -> Unit, onOpenAllPrints: () -> Unit, onOpenServer: (String, String) -> Unit) {
    val summaryList = dao.uiState.collectAsState()
    val dateRange = dao.dateRange.collectAsState()
    // Totals are summed over all rows. An empty list gives zero for each.
    val totalOrders = summaryList.value.sumOf { it.orderCount }
    val totalBills = summaryList.value.sumOf { it.billCount }
    val totalReceipts = summaryList.value.sumOf { it.receiptCount }
    val totalReprints = summaryList.value.sumOf { it.reprintCount }
    Scaffold(
        topBar = { SummaryTopBar(onNavigateBack) }
    ) { innerPadding ->
        SalesSummaryContent(summaryList, onOpenServer, dateRange, onOpenAllPrints, dao, totalOrders, totalBills, totalReceipts, totalReprints, innerPadding)
    }
}

@Composable
fun ItemRow(row: ServerSummaryRow, onClick: () -> Unit) {
    Card(modifier = Modifier.clickable(onClick = onClick), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)) {
        ServerSummaryRowContent(row)
    }
}

@Composable
fun PrintLine(left: String, right: String, modifier: Modifier, highlighted: Boolean = false) {
    // A highlighted line uses errorContainer as its card background instead of surface.
    val textColor = if (highlighted) MaterialTheme.colorScheme.errorContainer else MaterialTheme.colorScheme.surface
    Card(modifier = modifier, colors = CardDefaults.cardColors(containerColor = textColor)) {
        PrintLineContent(left, right, highlighted)
    }
}

// Splits every line into printable lines and joins them back with newlines
fun formatPrintText(text: String): String =
    text.lineSequence()
        .flatMap { line -> wrapPrintLine(line) }
        .map { it.trimEnd() }
        .joinToString("\n")
