package app.print

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import java.text.SimpleDateFormat
import java.util.Locale
import app.bridge3.PrintEvent

/**
 * One shared formatter with a 24-hour pattern, using the device locale read when this file is
 * first loaded. SimpleDateFormat is not thread-safe, so keep its use on one thread.
 */
private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

@Composable
fun ReceiptLine(event: PrintEvent) {
    Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)) {
        PrintEventCardContent(event)
    }
}

/**
 * Types match exactly and case-sensitively. Any other string, including an empty one, is labelled
 * "OTHER" and uses the same colors as "DRAWER".
 */
@Composable
fun DocumentTypeHeader(type: String) {
    // Label, container color and content color per document type
    val (label, bgColor, textColor) = when (type) {
        "RECEIPT" -> Triple("RECEIPT", MaterialTheme.colorScheme.primaryContainer, MaterialTheme.colorScheme.onPrimaryContainer)
        "BILL" -> Triple("BILL", MaterialTheme.colorScheme.secondaryContainer, MaterialTheme.colorScheme.onSecondaryContainer)
        "TICKET" -> Triple("TICKET", MaterialTheme.colorScheme.tertiaryContainer, MaterialTheme.colorScheme.onTertiaryContainer)
        "DRAWER" -> Triple("DRAWER", MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.colorScheme.onSurfaceVariant)
        else -> Triple("OTHER", MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.colorScheme.onSurfaceVariant)
    }
    Box(modifier = Modifier.clip(RoundedCornerShape(4))) {
        Card(colors = CardDefaults.cardColors(containerColor = bgColor)) {
            DocumentTypeLabel(label, textColor)
        }
    }
}

@Composable
fun EmptyState() {
    Box(modifier = Modifier.clip(RoundedCornerShape(4))) {
        Card(colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer)) {
            EmptyStateContent()
        }
    }
}

@Composable
fun OrderDetailsScreen(order: PrintEventsViewModel2, onNavigateBack: () -> Unit) {
    val events = order.events.collectAsState()
    // The placeholder id is shown as is. Any other id gets a "#" prefix, so "42" becomes "#42".
    val displayId = if (order.orderKey != "(no order id)") "#${order.orderKey}" else "(no order id)"
    val reprintCount = events.value.count { it.isReprint }
    // Time between the first and the last print event, if there is more than one
    val multiServerLabel: String? = if (events.value.size <= 1) {
        null
    } else {
        val firstTs = events.value.first().receivedAt
        val lastTs = events.value.last().receivedAt
        // Timestamps are in milliseconds and are taken by list position, not by min and max. A
        // negative span clamps to 0. For example, 3,725,000 ms is 3725 s, or 62 min 5 s, shown as
        // "1h 2m span" with the seconds dropped.
        val durationS = ((lastTs - firstTs) / 1000).coerceAtLeast(0L)
        val minutes = durationS / 60
        val seconds = durationS % 60
        when {
            minutes == 0L -> "${seconds}s span"
            minutes < 60 -> "${minutes}m ${seconds}s span"
            else -> "${minutes / 60}h ${minutes % 60}m span"
        }
    }
    Scaffold(
        topBar = { OrderDetailsTopBar(displayId, reprintCount, order, multiServerLabel, events, onNavigateBack) }
    ) { innerPadding ->
        OrderEventList(events, innerPadding)
    }
}
