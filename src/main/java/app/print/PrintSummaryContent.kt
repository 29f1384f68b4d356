/*
 * Builds the print summary body as one vertical column that reads its state holders during
 * composition, so a new range or a new employee list redraws it. Range chips come from
 * PrintRange.entries, and a tap only asks the view model to select a range. The four counts arrive
 * as plain numbers and are shown in two rows of equal halves. A tap on an employee row hands that
 * name and the ordinal of the currently selected range to onServerClick.
 */
package app.print

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Body of the print summary screen: range chips, the four counters, the per-employee
 * list and the button at the bottom.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PrintSummaryContent(
    padding: PaddingValues,
    employeeRows: State<List<Pair<String, Int>>>,
    onServerClick: (String, Int) -> Unit,
    selectedRange: State<PrintRange>,
    onOpenReceipts: () -> Unit,
    viewModel: SalesViewModel,
    orderCount: Int,
    billCount: Int,
    receiptCount: Int,
    reprintCount: Int,
) {
    // The scaffold padding is applied first and the 16dp margin inside it; sections are 12dp
    // apart.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // One chip per entry, in declaration order. A chip shows as selected only when it
            // equals selectedRange.value, so the highlight moves once the view model publishes the
            // new range, not at the tap itself.
            for (range in PrintRange.entries) {
                FilterChip(
                    selected = range == selectedRange.value,
                    onClick = { viewModel.selectRange(range) },
                    label = { Text(range.name) },
                )
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Equal weights split the row evenly: each counter gets half of the width left
                // after the 8dp gap.
                SummaryStat("Orders", orderCount.toString(), Modifier.weight(1f))
                SummaryStat("Bills", billCount.toString(), Modifier.weight(1f))
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                SummaryStat("Receipts", receiptCount.toString(), Modifier.weight(1f))
                // Reprints are highlighted as soon as there is at least one.
                SummaryStat("Reprints", reprintCount.toString(), Modifier.weight(1f), reprintCount > 0)
            }
        }
        HorizontalDivider()
        Text(
            text = "By employee",
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall,
        )
        // Reading employeeRows.value here subscribes the body to it; an empty list shows the
        // message in place of the list.
        if (employeeRows.value.isEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(32.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "No prints in this period yet.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        } else {
            // weight(1f, fill = false) caps the list at the height left over in the column, so the
            // button below stays on screen, while a short list keeps its own height.
            LazyColumn(
                modifier = Modifier.fillMaxWidth().weight(1f, fill = false),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each pair is taken apart into the server name and its print count.
                items(employeeRows.value) { (server, count) ->
                    ListItem(
                        headlineContent = { Text(server) },
                        trailingContent = { Text(count.toString()) },
                        modifier = Modifier.clickable {
                            // The range is read at tap time, so the ordinal matches the chip
                            // selected then, for example 1 for the second entry.
                            onServerClick(server, selectedRange.value.ordinal)
                        },
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        Button(
            onClick = onOpenReceipts,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text("View all receipts")
        }
    }
}
