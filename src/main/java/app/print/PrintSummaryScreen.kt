/*
 * Builds the print summary screen. PrintSummaryScreen takes the SalesViewModel out of the lazy
 * holder and collects its per-server rows and its selected range as Compose state. It turns the
 * rows into (server, total) pairs and per-kind sums, and passes them, the range and the model to
 * PrintSummaryContent inside a Scaffold whose top bar has a back button. The back, print log and
 * server-click callbacks are handed on unchanged. SummaryStat draws one counter as a card, with
 * the value above its label.
 */
package app.print

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The print summary screen: top bar with back, then PrintSummaryContent for the range that
 * [viewModel] (the fragment's lazy SalesViewModel) holds. Each employee row counts every print of
 * that server in the range, reprints included.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PrintSummaryScreen(
    viewModel: Lazy<*>,
    onNavigateBack: () -> Any?,
    onOpenPrintLog: () -> Any?,
    onServerClick: (String, Int) -> Unit,
) {
    // Reading value creates the lazy model on first use. The cast throws ClassCastException if the
    // holder yields anything but a SalesViewModel.
    val model = viewModel.value as SalesViewModel
    // Both collections recompose this screen on every new emission, so the sums below are
    // recomputed from the latest rows each time.
    val rows = model.uiState.collectAsState()
    val range = model.dateRangeFlow.collectAsState()
    // The remember is keyed on the State object, not its value, so it builds the derivedStateOf
    // once, and the mapping reruns only when rows.value changes. Example: 3 orders, 2 bills, 4
    // receipts, 0 unknown and 1 reprint give (server, 10).
    val employeeRows = remember(rows) {
        derivedStateOf {
            rows.value.map {
                it.server to (it.orderCount + it.billCount + it.receiptCount + it.unknownCount + it.reprintCount)
            }
        }
    }
    // The per-kind sums passed below have no unknown count, so the four stats can add up to less
    // than the employee totals when unknownCount is non-zero.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Print summary") },
                navigationIcon = {
                    IconButton(onClick = { onNavigateBack() }) {
                        Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = "Back")
                    }
                },
            )
        },
    ) { padding ->
        PrintSummaryContent(
            padding = padding,
            employeeRows = employeeRows,
            onServerClick = onServerClick,
            selectedRange = range,
            onOpenReceipts = { onOpenPrintLog() },
            viewModel = model,
            orderCount = rows.value.sumOf { it.orderCount },
            billCount = rows.value.sumOf { it.billCount },
            receiptCount = rows.value.sumOf { it.receiptCount },
            reprintCount = rows.value.sumOf { it.reprintCount },
        )
    }
}

/** One counter of the summary; a highlighted one uses the error container colours. */
@Composable
internal fun SummaryStat(
    label: String,
    value: String,
    modifier: Modifier,
    highlighted: Boolean = false,
) {
    // The container and content colours are picked together from the same flag, so a highlighted
    // stat always pairs errorContainer with onErrorContainer.
    val container = if (highlighted) MaterialTheme.colorScheme.errorContainer else MaterialTheme.colorScheme.surfaceVariant
    val content = if (highlighted) MaterialTheme.colorScheme.onErrorContainer else MaterialTheme.colorScheme.onSurfaceVariant
    Card(modifier = modifier, colors = CardDefaults.cardColors(containerColor = container, contentColor = content)) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(text = value, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleLarge)
            Text(text = label, style = MaterialTheme.typography.labelSmall)
        }
    }
}
