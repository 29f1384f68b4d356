/*
 * Compose screen that lists every print event of one order from PrintEventsViewModel2.
 * OrderDetailsScreen collects the events, derives the header id, the reprint count and the time
 * span between the first and last event, and passes them to OrderDetailsTopBar, while
 * OrderEventList draws one card per event. Each card shows a colored pill chosen by the event's
 * print type, a reprint badge when the event is flagged, the receive time in the shared HH:mm:ss
 * formatter, the station label and the optional summary and total lines.
 */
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.util.Date

/**
 * Shared 24-hour time formatter for the receive time on each event card; it shows the time of day
 * only, not the date.
 */
private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

@Composable
fun ReceiptLine(event: PrintEvent) {
    // Cards span the full list width with the plain surface color; all inner layout is in
    // PrintEventCardContent.
    Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)) {
        PrintEventCardContent(event)
    }
}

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
    // RoundedCornerShape(4) takes an Int as a percent of the shape's size, and the clip rounds the
    // pill's corners.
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
    // The placeholder key is shown as is, while a real key gets a # prefix, for example "#1042".
    val displayId = if (order.orderKey != "(no order id)") "#${order.orderKey}" else "(no order id)"
    // Counts the events flagged as reprints; the top bar shows this count.
    val reprintCount = events.value.count { it.isReprint }
    // Time between the first and the last print event, if there is more than one
    val multiServerLabel: String? = if (events.value.size <= 1) {
        null
    } else {
        val firstTs = events.value.first().receivedAt
        val lastTs = events.value.last().receivedAt
        // Integer division drops the milliseconds, and the floor of zero keeps the span from going
        // negative if the last event is older than the first. For example, 10:00:00.000 to
        // 10:01:05.500 gives 65500 ms, then 65 s, then "1m 5s span".
        val durationS = ((lastTs - firstTs) / 1000).coerceAtLeast(0L)
        val minutes = durationS / 60
        val seconds = durationS % 60
        when {
            minutes == 0L -> "${seconds}s span"
            // From 60 minutes upward the seconds are dropped: 3725 s is 62 minutes, shown as "1h
            // 2m span".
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

/** One print of the order: its type, the reprint badge, the time it came in and what it holds. */
@Composable
fun PrintEventCardContent(event: PrintEvent) {
    // The header row holds the type pill, the optional badge, the time and the station; the lines
    // below only appear for non-null fields.
    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            DocumentTypeHeader(event.printType)
            // EmptyState draws the red REPRINT badge, and it is only added for reprinted events.
            if (event.isReprint) EmptyState()
            Text(text = timeFormat.format(Date(event.receivedAt)), style = MaterialTheme.typography.labelMedium)
            Text(text = event.stationLabel, style = MaterialTheme.typography.labelMedium)
        }
        // A null item summary or total skips its line rather than showing an empty one.
        event.itemSummary?.let { Text(text = it, style = MaterialTheme.typography.bodyMedium) }
        event.totalText?.let { Text(text = it, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.SemiBold) }
    }
}

/** The text of a document type pill. */
@Composable
fun DocumentTypeLabel(label: String, textColor: Color) {
    // Takes its color from DocumentTypeHeader's pick, so the text contrasts with that pill's
    // container.
    Text(
        text = label,
        color = textColor,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.labelSmall,
        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
    )
}

/** The text of the reprint badge. */
@Composable
fun EmptyStateContent() {
    // Uses onErrorContainer to match the errorContainer card that EmptyState wraps it in.
    Text(
        text = "REPRINT",
        color = MaterialTheme.colorScheme.onErrorContainer,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.labelSmall,
        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
    )
}

/** The order's id, then its server, print and reprint counts and the span, and back. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrderDetailsTopBar(
    displayId: String,
    reprintCount: Int,
    order: PrintEventsViewModel2,
    multiServerLabel: String?,
    events: State<List<PrintEvent>>,
    onNavigateBack: () -> Unit,
) {
    // A blank server and a null span are dropped before joining, so the line can read like "Bar ·
    // 3 prints · 1 reprints · 2m 5s span" or just "3 prints · 0 reprints".
    val details = listOfNotNull(
        order.server.ifBlank { null },
        "${events.value.size} prints",
        "$reprintCount reprints",
        multiServerLabel,
    ).joinToString(" · ")
    TopAppBar(
        title = {
            Column {
                Text(text = displayId)
                Text(text = details, style = MaterialTheme.typography.labelMedium)
            }
        },
        navigationIcon = {
            IconButton(onClick = onNavigateBack) {
                Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = "Back")
            }
        },
    )
}

/** Every print of the order, oldest first, as the query returns them. */
@Composable
fun OrderEventList(events: State<List<PrintEvent>>, innerPadding: PaddingValues) {
    // contentPadding adds space inside the scrolling area, so the first and last cards are not
    // flush with the bar or the screen edge.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(innerPadding),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Cards appear in the list's own order; nothing is sorted here.
        items(events.value) { event -> ReceiptLine(event) }
    }
}

