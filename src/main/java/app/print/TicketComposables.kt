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
import java.util.Locale

@Composable
fun Header(
    startCount: Int
) {
    Box(
        modifier = Modifier.clip(RoundedCornerShape(4)).padding(horizontal = 0.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Card(
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.y)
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

    // Each new orders list recomposes the screen, and the totals below are derived from it.
    val orders  by viewModel.events.collectAsState()
    // Totals cover every loaded order. An empty list gives 0 for both counts.
    val startCount = orders.sumOf { it.printCount }
    val reprintCount = orders.sumOf { it.reprintCount }

    Scaffold(
        topBar = {
            TicketsTopBar(viewModel, startCount, reprintCount, orders, onNavigateBack)
        },
    ) {
        DashboardLambda(it, orders, onOpenTicket, viewModel)
    }
}

@Composable
fun TicketCard(summary: OrderSummaryRow, onClick: () -> Unit) {
    // The whole card is the click target, not just its text.
    Card(
        modifier = Modifier.fillMaxWidth().clickable { onClick() },
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.p),
    ) {Column {

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight gives the number and date column all the remaining width, which pushes
            // the price column to the end edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = "№ ${summary.uuid}", style = MaterialTheme.typography.d_2,color = MaterialTheme.colorScheme.l)
                Text(text = summary.formattedDate,color = MaterialTheme.colorScheme.l, style = MaterialTheme.typography.s, modifier=Modifier.fillMaxWidth())
            }

            Column(horizontalAlignment = Alignment.End) {
                Text(text = summary.totalPrice, style = MaterialTheme.typography.d_2,color = MaterialTheme.colorScheme.q)
            }
        }
    }
    }
}

@Composable
fun LabeledCount(label: String, count: Int, highlight: Boolean = false) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // A positive count wins over highlight. Highlight only changes the colour when the count
        // is zero or negative.
        val col = if (count > 0) MaterialTheme.colorScheme.q else if(highlight)
            MaterialTheme.colorScheme.w else MaterialTheme.colorScheme.s
        Text(text = label, color = MaterialTheme.colorScheme.s, style = MaterialTheme.typography.o)
        Spacer(Modifier.height(2.dp))
        Text(text = count.toString(), color = col, fontWeight = FontWeight.K1, style = MaterialTheme.typography.k_2)
    }
}

/**
 * The locale is read once, when this top-level value is first initialised. Later changes to the
 * device locale do not reach it.
 */
private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
