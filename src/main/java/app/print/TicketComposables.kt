/*
 * Draws one server's ticket screen from the list of order summaries held by the view model.
 * TicketsScreen collects that list, sums its print and reprint counts, and passes the list and
 * both sums to the top bar and the card list inside a Scaffold. The top bar shows the server name,
 * a back button and three counts built with LabeledCount, and the body shows one clickable
 * TicketCard per order that hands its order to onOpenTicket. Header draws a single count on an
 * error-coloured card.
 */
package app.print

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.bridge3.OrderSummaryRow
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun Header(
    startCount: Int
) {
    // RoundedCornerShape with an Int takes a percentage, so the corners round by 4 percent of the
    // box size.
    Box(
        modifier = Modifier.clip(RoundedCornerShape(4)).padding(horizontal = 0.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Card(
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer)
        ) {
            Text(text = startCount.toString())
        }
    }
}

@Composable
fun TicketsScreen(
    viewModel: PrintEventsViewModel,
    onNavigateBack: () -> Unit,
    onOpenTicket: (OrderSummaryRow) -> Unit
) {

    // collectAsState starts from the flow's current value, and each emission recomposes the
    // screen, so the two sums below are recomputed from the new list.
    val orders  by viewModel.events.collectAsState()
    // Orders with printCount 3 and 1 give startCount 4, and an empty list gives 0 for both sums.
    val startCount = orders.sumOf { it.printCount }
    val reprintCount = orders.sumOf { it.reprintCount }

    Scaffold(
        topBar = {
            TicketsTopBar(viewModel, startCount, reprintCount, orders, onNavigateBack)
        },
    ) {
        // The Scaffold's inner padding is passed down so the list starts below the top bar.
        DashboardLambda(it, orders, onOpenTicket, viewModel)
    }
}

@Composable
fun TicketCard(summary: OrderSummaryRow, onClick: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth().clickable { onClick() },
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {Column {

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives this column all the width the total does not need, which pushes the
            // total to the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = "№ ${summary.orderKey}", style = MaterialTheme.typography.headlineLarge,color = MaterialTheme.colorScheme.tertiaryContainer)
                // lastAt is read as epoch milliseconds and shown as hour and minute in the
                // device's time zone, with no date.
                Text(text = timeFormat.format(Date(summary.lastAt)),color = MaterialTheme.colorScheme.tertiaryContainer, style = MaterialTheme.typography.bodySmall, modifier=Modifier.fillMaxWidth())
            }

            Column(horizontalAlignment = Alignment.End) {
                // A null total shows as empty text, so the card keeps the same layout.
                Text(text = summary.totalText ?: "", style = MaterialTheme.typography.headlineLarge,color = MaterialTheme.colorScheme.onSurface)
            }
        }
    }
    }
}

@Composable
fun LabeledCount(label: String, count: Int, highlight: Boolean = false) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // Highlight wins over a positive count. Highlight changes the colour for every count.
        val col = if (highlight) MaterialTheme.colorScheme.error else if (count > 0)
            MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant
        Text(text = label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
        Spacer(Modifier.height(2.dp))
        // Without highlight, a count of 0 uses onSurfaceVariant, the same colour as its label, and
        // a count of 5 uses onSurface.
        Text(text = count.toString(), color = col, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * The formatter is created once and shared by every card, with the default locale read when it is
 * first initialised.
 */
private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

/**
 * Top bar of the server tickets screen: the server's name with back, then the order and reprint
 * counts of the loaded orders.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TicketsTopBar(
    viewModel: PrintEventsViewModel,
    startCount: Int,
    reprintCount: Int,
    orders: List<OrderSummaryRow>,
    onNavigateBack: () -> Unit
) {
    Column {
        TopAppBar(
            title = { Text(viewModel.server) },
            navigationIcon = {
                IconButton(onClick = onNavigateBack) {
                    Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = "Back")
                }
            },
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Orders counts rows, not prints, so one order printed three times adds 1 here and 3
            // to Prints.
            LabeledCount("Orders", orders.size)
            LabeledCount("Prints", startCount)
            // Reprints are the count to watch, so they stand out even at zero.
            LabeledCount("Reprints", reprintCount, highlight = true)
        }
    }
}

/** Body of the server tickets screen: one card per order, newest first as the query sorts them. */
@Composable
fun DashboardLambda(
    padding: PaddingValues,
    orders: List<OrderSummaryRow>,
    onOpenTicket: (OrderSummaryRow) -> Unit,
    viewModel: PrintEventsViewModel
) {
    // Scaffold padding is applied first, then the 16 dp side margins are added inside it.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each card's click lambda captures its own row, so opening a ticket passes the order that
        // was tapped.
        items(orders) { order ->
            TicketCard(order) { onOpenTicket(order) }
        }
    }
}
