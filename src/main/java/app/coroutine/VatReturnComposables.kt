@file:JvmName("VATReturnRenderer")
@file:Suppress("UNCHECKED_CAST")

package app.coroutine

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import composeinterop.compose
import java.text.SimpleDateFormat
import java.util.Locale
import net.lorsavia.zw.wiiva.domain.model.VATReturnData
import net.lorsavia.zw.wiiva.domain.model.VATReturnEntry
import net.lorsavia.zw.wiiva.domain.model.VATReturnTotals

// The parts of the VAT return screen that the merged content lambdas of this package call, in the
// form they call them: the arguments, then the composer and the changed flags.

/** An amount with thousands separators and two decimals, e.g. 1234.5 gives "1,234.50". */
fun formatCurrency(amount: Double): String = String.format(Locale.getDefault(), "%,.2f", amount)

/** One labelled figure of a totals card: the title on the left, the value on the right. */
fun showTitledValue(title: String, value: String, composer: Composer, changed: Int) =
    compose(composer) { TitledValue(title, value) }

/** The outputs (sales) and inputs (purchases) totals cards side by side. */
fun showTotalsSummary(salesTotals: VATReturnTotals, purchaseTotals: VATReturnTotals, composer: Composer, changed: Int) =
    compose(composer) { TotalsSummary(salesTotals, purchaseTotals) }

/** The VAT payable card: sales VAT less purchase VAT, highlighted when there is VAT to pay. */
fun showAmountDifference(salesVat: Double, purchaseVat: Double, composer: Composer, changed: Int) =
    compose(composer) { AmountDifference(salesVat, purchaseVat) }

/** One sale or purchase of the return as a card. */
fun VATReturnEntry.showReturnEntry(composer: Composer, changed: Int) =
    compose(composer) { ReturnEntry(this) }

/** The three states of the VAT return screen's body. */
object VatReturnScreen {
    /** Progress, with the generator's latest message under it. */
    @JvmStatic
    fun loadingContent(message: String, modifier: Modifier, composer: Composer, changed: Int) =
        compose(composer) { Loading(message, modifier) }

    /** The error, with a button that generates the return again. */
    @JvmStatic
    fun errorContent(message: String, onRetry: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) =
        compose(composer) { Failure(message, onRetry, modifier) }

    /** The totals, the VAT payable, then the sales and the purchases, in one list. */
    @JvmStatic
    fun vatReturnContent(data: VATReturnData, modifier: Modifier, composer: Composer, changed: Int) =
        compose(composer) { ReturnContent(data, modifier) }
}

private val entryDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

@Composable
private fun TitledValue(title: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(title, style = MaterialTheme.typography.bodyMedium)
        Text(value, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Medium)
    }
}

@Composable
private fun TotalsSummary(salesTotals: VATReturnTotals, purchaseTotals: VATReturnTotals) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // VatTotalsCard 1 is headed as the outputs card and 0 as the inputs card.
        Card(modifier = Modifier.weight(1f), content = VatTotalsCard(salesTotals, 1) as @Composable ColumnScope.() -> Unit)
        Card(modifier = Modifier.weight(1f), content = VatTotalsCard(purchaseTotals, 0) as @Composable ColumnScope.() -> Unit)
    }
}

@Composable
private fun AmountDifference(salesVat: Double, purchaseVat: Double) {
    val vatPayable = salesVat - purchaseVat
    Card(
        modifier = Modifier.fillMaxWidth(),
        content = VatSummaryCard(vatPayable > 0, salesVat, purchaseVat, vatPayable) as @Composable ColumnScope.() -> Unit
    )
}

@Composable
private fun ReturnEntry(entry: VATReturnEntry) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(entry.taxPayerName.ifBlank { "Unnamed" }, style = MaterialTheme.typography.titleSmall)
                Text(entryDateFormat.format(entry.date), style = MaterialTheme.typography.bodySmall)
            }
            Text("Invoice ${entry.invoiceNumber}", style = MaterialTheme.typography.bodySmall)
            if (entry.tin.isNotBlank() || entry.vatNumber.isNotBlank()) {
                Text("TIN ${entry.tin}   VAT No. ${entry.vatNumber}", style = MaterialTheme.typography.bodySmall)
            }
            TitledValue("Net", formatCurrency(entry.netAmount.toDouble()))
            TitledValue("VAT", formatCurrency(entry.vatAmount.toDouble()))
            TitledValue("Gross", formatCurrency(entry.grossAmount.toDouble()))
        }
    }
}

@Composable
private fun Loading(message: String, modifier: Modifier) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator()
        Spacer(modifier = Modifier.height(12.dp))
        Text(message, textAlign = TextAlign.Center)
    }
}

@Composable
private fun Failure(message: String, onRetry: () -> Unit, modifier: Modifier) {
    Column(
        modifier = modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(message, color = MaterialTheme.colorScheme.error, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(12.dp))
        Button(onClick = onRetry) { Text("Retry") }
    }
}

@Composable
private fun ReturnContent(data: VATReturnData, modifier: Modifier) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        item(content = VatTotalsItem(data, 0) as @Composable LazyItemScope.() -> Unit)
        item(content = VatTotalsItem(data, 1) as @Composable LazyItemScope.() -> Unit)
        entries("Sales (${data.salesReceipts.size})", data.salesReceipts)
        entries("Purchases (${data.purchaseReceipts.size})", data.purchaseReceipts)
    }
}

/** A section title, then one card per entry (VatEntryItemLambda 0 draws the entry at an index). */
private fun LazyListScope.entries(title: String, entries: List<VATReturnEntry>) {
    item { Text(title, style = MaterialTheme.typography.titleMedium) }
    items(
        count = entries.size,
        contentType = ListIndexLambda(0, entries) as (Int) -> Any?,
        itemContent = VatEntryItemLambda(0, entries) as @Composable LazyItemScope.(Int) -> Unit
    )
}
