/*
 * Compose screens for the print bridge settings and the per-server print summary, with the pieces
 * they are built from. PrinterScreen collects five flows of BridgeSettingsViewModel, asks for a
 * refresh once on entry and hands the states to PrinterSettingsContent, whose switches, fields,
 * picker and buttons call back into the view model. OrderSummaryScreen collects SalesViewModel's
 * rows and range, sums four counts over the rows and passes them to SalesSummaryContent. There,
 * the chips change the range, and a row tap sends the server and the range's ordinal to
 * onOpenServer. Most smaller composables only draw what they are given and report taps through
 * lambdas.
 */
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.bridge3.BridgeConfig
import app.bridge3.SyncResult
import java.util.Date

@Composable
fun PrinterScreen(viewModel: BridgeSettingsViewModel, onNavigateBack: () -> Unit, onOpenPrinter: () -> Unit, onOpenSettings: () -> Unit) {
    // Each collectAsState turns a view model flow into Compose State, so reading .value in the
    // content below recomposes it when the flow emits; the local names are passed on positionally
    // and are matched by parameter position in PrinterSettingsContent.
    val savedPrinterMac = viewModel.bridgeConfig.collectAsState()
    val devices = viewModel.message.collectAsState()
    val connectionState = viewModel.pairingFlow.collectAsState()
    val isAutoConnect = viewModel.connectionFlow.collectAsState()
    val isPairingRequested = viewModel.syncState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on Unit, so refreshSync runs once when the screen enters composition, not on every
    // recomposition; the top bar's refresh button makes the same call on demand.
    LaunchedEffect(Unit) {
        viewModel.refreshSync()
    }
    // Show each new message in the snackbar
    LaunchedEffect(connectionState.value) {
        // A null value ends the effect without showing anything.
        val message = connectionState.value ?: return@LaunchedEffect
        // showSnackbar suspends until the snackbar is dismissed or times out. If a new value
        // arrives first, the effect is restarted and this wait is cancelled.
        snackbarHostState.showSnackbar(message.toString())
        // clearMessage is only reached after the snackbar has finished showing.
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
    // Draws the number above its small label, with the number in monospace so counts in
    // neighboring rows line up by digit.
    Column {
        Text(text = index.toString(), fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.titleMedium)
        Text(text = label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrinterPicker(devices: List<PairedPrinter>, currentMac: String?, onSelect: (String) -> Unit) {
    // The expanded flag lives here and is handed to PrinterPickerMenu, which closes it on pick or
    // dismiss.
    val expanded = remember { mutableStateOf(false) }
    // Matches the saved MAC against the paired list; if nothing matches, the field falls back to
    // one of the two placeholder texts below.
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
    // The totals are recomputed from the current rows on each recomposition; an empty list gives 0
    // for all four.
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
    // The whole card is the tap target, so a tap anywhere on a server row triggers onClick.
    Card(modifier = Modifier.clickable(onClick = onClick), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)) {
        ServerSummaryRowContent(row)
    }
}

@Composable
fun PrintLine(left: String, right: String, modifier: Modifier, highlighted: Boolean = false) {
    // Highlighted cards use the error container color; PrintLineContent picks the matching
    // onErrorContainer text color, so both must change together.
    val textColor = if (highlighted) MaterialTheme.colorScheme.errorContainer else MaterialTheme.colorScheme.surface
    Card(modifier = modifier, colors = CardDefaults.cardColors(containerColor = textColor)) {
        PrintLineContent(left, right, highlighted)
    }
}

// Splits every line into printable lines and joins them back with newlines
fun formatPrintText(text: String): String =
    text.lineSequence()
        .flatMap { line -> sequence<String> { TextChunker(line) } }
        .map { it.trimEnd() }
        .joinToString("\n")

/** Bar of the bridge settings screen: title, back, and a reload of the paired printers. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrinterTopBar(onNavigateBack: () -> Unit, viewModel: BridgeSettingsViewModel) {
    // A Material 3 app bar with one back action and one reload action.
    TopAppBar(
        title = { Text("Print bridge") },
        navigationIcon = {
            IconButton(onClick = onNavigateBack) {
                Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = "Back")
            }
        },
        actions = {
            IconButton(onClick = { viewModel.refreshSync() }) {
                Icon(Icons.Filled.Refresh, contentDescription = "Reload printers")
            }
        },
    )
}

/**
 * Body of the bridge settings screen: the on and auto-start switches, the station label and port
 * fields, the printer picker, test print and the two links, then the upload state of the stored
 * prints. The fields keep their own text and take the saved config when it changes; the port field only when its
 * text is not saved as that port (a port below 1024 is saved as 1024).
 */
@Composable
fun PrinterSettingsContent(
    viewModel: BridgeSettingsViewModel,
    onOpenSettings: () -> Unit,
    onOpenPrinter: () -> Unit,
    config: State<BridgeConfig>,
    devices: State<List<Any>>,
    syncResult: State<SyncResult>,
    unsyncedCount: State<Int>,
    padding: PaddingValues,
) {
    // Scrolls vertically, since the settings, buttons and upload card can be taller than the
    // screen.
    Column(
        modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text("Lets a device on the LAN send orders to the Bluetooth printer paired to this tablet.")
        Card(colors = CardDefaults.cardColors()) {
            Column(modifier = Modifier.padding(16.dp)) {
                // Each switch shows the saved config value and sends changes to the view model, so
                // it only flips once the new config is emitted back.
                SwitchRow("Bridge on", config.value.enabled) { viewModel.setEnabled(it) }
                SwitchRow("Start with the app", config.value.autoStart) { viewModel.setAutoStart(it) }
            }
        }
        HorizontalDivider()
        // Keyed on the saved label: when the config's stationLabel changes, a fresh state with the
        // new value replaces any text the user was typing.
        val label = remember(config.value.stationLabel) { mutableStateOf(config.value.stationLabel) }
        OutlinedTextField(
            value = label.value,
            onValueChange = InputChangeHandler(viewModel, label),
            label = { Text("Station label") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        // Unkeyed, so the typed port text survives config updates; the effect below decides when
        // to overwrite it.
        val port = remember { mutableStateOf(config.value.port.toString()) }
        LaunchedEffect(config.value.port) {
            // Overwrites the text only when it would not save as the current port. For example,
            // with port 1024 saved, typing 80 coerces to 1024 and the text stays "80"; non-numeric
            // text gives null, which never equals the port, so the text is reset to the saved
            // value.
            if (port.value.toIntOrNull()?.coerceIn(1024, 65535) != config.value.port) port.value = config.value.port.toString()
        }
        OutlinedTextField(
            value = port.value,
            onValueChange = InputChangeHandler(port, viewModel),
            label = { Text("Port") },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            modifier = Modifier.fillMaxWidth(),
        )
        // Items that are not PairedPrinter are dropped from the device list before the picker sees
        // them.
        PrinterPicker(devices.value.filterIsInstance<PairedPrinter>(), config.value.printerMac) { viewModel.selectPrinter(it) }
        // Test print is only clickable when the bridge is on and a printer MAC is saved.
        Button(
            onClick = { viewModel.testPrint() },
            enabled = config.value.enabled && config.value.hasPrinterMac,
            modifier = Modifier.fillMaxWidth(),
        ) { Text("Test print") }
        OutlinedButton(onClick = onOpenPrinter, modifier = Modifier.fillMaxWidth()) { Text("Print log") }
        OutlinedButton(onClick = onOpenSettings, modifier = Modifier.fillMaxWidth()) { Text("Print summary") }
        HorizontalDivider()
        Card(colors = CardDefaults.cardColors()) {
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("Upload", style = MaterialTheme.typography.titleMedium)
                // Shows the value of the State passed in as unsyncedCount.
                Text("Not uploaded yet: ${unsyncedCount.value}")
                val result = syncResult.value
                // A null lastAttemptAt shows "never"; otherwise the value is wrapped in a Date,
                // that is, treated as epoch milliseconds.
                val last = result.lastAttemptAt?.let { printTimeFormat.format(Date(it)) } ?: "never"
                // The result message is appended after a dash only when it is not null.
                Text("Last sync: $last" + (result.message?.let { " - $it" } ?: ""))
                Button(onClick = { viewModel.syncNow() }) { Text("Sync now") }
            }
        }
        // The port in this hint follows the saved config, not the text being typed in the field.
        Text(
            "Point the POS at this tablet as a network ESC/POS printer, 80 mm wide: IP is this " +
                "tablet's WiFi IP, port ${config.value.port}.",
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Composable
private fun SwitchRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    // The label takes all the spare width via weight, so the switch is pushed to the right edge.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onChange)
    }
}

/** The picker's field and its menu of paired printers; picking one closes the menu. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.PrinterPickerMenu(
    text: String,
    expanded: MutableState<Boolean>,
    devices: List<PairedPrinter>,
    onSelect: (String) -> Unit,
) {
    // Read-only, and the empty onValueChange ignores input: the text only changes when a pick
    // changes the saved MAC upstream.
    OutlinedTextField(
        value = text,
        onValueChange = {},
        readOnly = true,
        label = { Text("Printer") },
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
        modifier = Modifier.fillMaxWidth().menuAnchor(MenuAnchorType.PrimaryNotEditable),
    )
    ExposedDropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
        for (device in devices) {
            // The menu closes before onSelect is called, so it is already set to close whatever
            // the callback does.
            DropdownMenuItem(
                text = { Text("${device.name} (${device.mac})") },
                onClick = {
                    expanded.value = false
                    onSelect(device.mac)
                },
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SummaryTopBar(onNavigateBack: () -> Unit) {
    TopAppBar(
        title = { Text("Print summary") },
        navigationIcon = {
            IconButton(onClick = onNavigateBack) {
                Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = "Back")
            }
        },
    )
}

/**
 * Body of the order summary: range chips, the four totals, one row per server (a tap opens its
 * tickets for the range) and the link to every print.
 */
@Composable
fun SalesSummaryContent(
    rows: State<List<ServerSummaryRow>>,
    onOpenServer: (String, String) -> Unit,
    dateRange: State<PrintRange>,
    onOpenAllPrints: () -> Unit,
    viewModel: SalesViewModel,
    totalOrders: Int,
    totalBills: Int,
    totalReceipts: Int,
    totalReprints: Int,
    padding: PaddingValues,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // One chip per PrintRange entry in declaration order; only the chip equal to the
            // current range is selected.
            for (range in PrintRange.entries) {
                FilterChip(
                    selected = range == dateRange.value,
                    onClick = { viewModel.selectRange(range) },
                    label = { Text(range.name) },
                )
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The four total cards share the row equally through weight(1f).
            PrintLine("Orders", totalOrders.toString(), Modifier.weight(1f))
            PrintLine("Bills", totalBills.toString(), Modifier.weight(1f))
            PrintLine("Receipts", totalReceipts.toString(), Modifier.weight(1f))
            // The reprint card is highlighted only when at least one reprint exists in the range.
            PrintLine("Reprints", totalReprints.toString(), Modifier.weight(1f), highlighted = totalReprints > 0)
        }
        // Weight makes the list take the height left between the totals and the bottom button, and
        // scroll inside it.
        LazyColumn(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The range is sent as its ordinal in text form, for example "0" for the first
            // PrintRange entry, so the receiver must map it back through the same entry order.
            items(rows.value) { row ->
                ItemRow(row) { onOpenServer(row.server, dateRange.value.ordinal.toString()) }
            }
        }
        OutlinedButton(onClick = onOpenAllPrints, modifier = Modifier.fillMaxWidth()) { Text("All prints") }
    }
}

@Composable
fun ServerSummaryRowContent(row: ServerSummaryRow) {
    // SpaceBetween spreads the server name and the two counts across the full width.
    Row(modifier = Modifier.fillMaxWidth().padding(12.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(row.server, style = MaterialTheme.typography.titleMedium)
        // The orders count is distinctOrders, not the orderCount summed into the screen total.
        PrinterStatusRow("orders", row.distinctOrders)
        PrinterStatusRow("reprints", row.reprintCount)
    }
}

@Composable
fun PrintLineContent(left: String, right: String, highlighted: Boolean) {
    // Text color pairs with the card color chosen in PrintLine for the same highlighted flag.
    val color = if (highlighted) MaterialTheme.colorScheme.onErrorContainer else MaterialTheme.colorScheme.onSurface
    Column(modifier = Modifier.padding(8.dp)) {
        Text(left, color = color, style = MaterialTheme.typography.labelSmall)
        Text(right, color = color, style = MaterialTheme.typography.titleMedium)
    }
}
