/*
 * Draws the purchase receipts list for a period, plus the status, currency, category, totals and
 * approve/reject widgets that the receipt screens reuse. Each entry point of the object takes a
 * Composer and changed flags and runs the matching private composable through compose(composer);
 * changed is never read. PurchaseReceiptList collects the view model's flows and works out the
 * period label in a LaunchedEffect. It filters the loaded receipts by the search text, sends chip
 * clicks and row marks through FilterChangeObserver with 3, 2, 1 or 0, and sends month steps
 * through MonthStepAction with 0 or 1. statusName and statusColor map the four statuses for every
 * chip, tag, dot and label.
 */
@file:Suppress("UNCHECKED_CAST")

package purchase

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.db.entity.ReceiptStatus2
import composeinterop.compose
import composeinterop.invokeContent
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import net.lorsavia.zw.wiiva.domain.model.PurchaseReceiptData

/**
 * The composables of the purchase receipts list and of the purchase receipt screen, in the form
 * that their content lambdas call them: the arguments, then the composer and the changed flags.
 */
object PurchaseReceiptListFragment2 {

    /**
     * The purchase receipts of a VAT period: the period with its month steps, the status and
     * currency filters, a search, and the receipts; a receipt opens on click, and the top bar opens
     * the VAT return of the period.
     */
    @JvmStatic
    fun ReceiptDetailScreen(
        viewModel: PurchaseReceiptListViewModel,
        onNavigateBack: () -> Any?,
        onReceiptClick: (String?) -> Any?,
        onVatReturn: () -> Any?,
        composer: Composer,
        changed: Int,
    ) = compose(composer) { PurchaseReceiptList(viewModel, onNavigateBack, onReceiptClick, onVatReturn) }

    /** Filter chips for every status and for all of them (null). */
    @JvmStatic
    fun StatusChipRow(status: ReceiptStatus2?, onStatusChange: (ReceiptStatus2?) -> Any?, composer: Composer, changed: Int) =
        compose(composer) { StatusChips(status, onStatusChange) }

    /** A drop-down to pick one status. */
    @JvmStatic
    fun StatusFilter(status: ReceiptStatus2, onStatusChange: (ReceiptStatus2) -> Unit, composer: Composer, changed: Int) =
        compose(composer) { StatusDropdown(status, onStatusChange) }

    /** Filter chips for the currencies a purchase can be in. */
    @JvmStatic
    fun CurrencySelector(currency: String, onCurrencyChange: (String) -> Any?, composer: Composer, changed: Int) =
        compose(composer) { CurrencyChips(currency, onCurrencyChange) }

    /** The category a purchase is filed under in the VAT return. */
    @JvmStatic
    fun CategorySection(category: String, onCategoryChange: (String) -> Unit, composer: Composer, changed: Int) =
        compose(composer) { CategoryField(category, onCategoryChange) }

    /** The receipts as a list; a click hands on the receipt's uuid. */
    @JvmStatic
    fun ItemsSection(receipts: List<*>, onReceiptClick: (String?) -> Any?, composer: Composer, changed: Int) =
        compose(composer) { ReceiptRows(receipts as List<PurchaseReceiptData>, onReceiptClick, null) }

    /** "Status: " and the status's name. */
    @JvmStatic
    fun StatusLabel(status: ReceiptStatus2, composer: Composer, changed: Int) =
        compose(composer) { StatusLine(status) }

    /** The status's name on a badge of its colour. */
    @JvmStatic
    fun StatusBadge(status: ReceiptStatus2, composer: Composer, changed: Int) =
        compose(composer) { StatusTag(status) }

    /** A dot of the status's colour. */
    @JvmStatic
    fun StatusIndicator(status: ReceiptStatus2, composer: Composer, changed: Int) =
        compose(composer) { StatusDot(status) }

    /** Reject and approve; both are disabled, and approve shows progress, while busy. */
    @JvmStatic
    fun ApproveRejectButtons(onReject: () -> Any?, onApprove: () -> Any?, busy: Boolean, composer: Composer, changed: Int) =
        compose(composer) { DecisionButtons(onReject, onApprove, busy) }

    /** A card of eight totals fields, each with the callback that takes its edits. */
    @JvmStatic
    fun PaymentForm(
        first: String, onFirst: (String) -> Unit,
        second: String, onSecond: (String) -> Unit,
        third: String, onThird: (String) -> Unit,
        fourth: String, onFourth: (String) -> Unit,
        fifth: String, onFifth: (String) -> Unit,
        sixth: String, onSixth: (String) -> Unit,
        seventh: String, onSeventh: (String) -> Unit,
        eighth: String, onEighth: (String) -> Unit,
        composer: Composer,
        changed: Int,
    ) = compose(composer) {
        // The text values and their callbacks go to ReceiptTotalsCardContent in pairs, in the
        // order of ReceiptFieldLabels' captions. The content is cast to a ColumnScope composable
        // so that it can fill the Card's content slot.
        Card(
            modifier = Modifier.fillMaxWidth(),
            content = ReceiptTotalsCardContent(
                first, onFirst, second, onSecond, third, onThird, fourth, onFourth,
                fifth, onFifth, sixth, onSixth, seventh, onSeventh, eighth, onEighth
            ) as @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit
        )
    }
}

/**
 * The format is built once, when the file's top-level values are set up, so Locale.getDefault() is
 * read only then. Rows print a four-digit year, then month and day, joined by hyphens.
 */
private val rowDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

/** The currencies that purchases are filtered by. */
private val purchaseCurrencies = listOf("USD", "ZWG")

/**
 * The when has no else branch, so the compiler accepts it only because these four are all of
 * ReceiptStatus2's entries. A new entry has to be mapped here, and in statusColor, before the code
 * builds.
 */
internal fun statusName(status: ReceiptStatus2): String = when (status) {
    ReceiptStatus2.PENDING -> "Pending"
    ReceiptStatus2.APPROVED -> "Approved"
    ReceiptStatus2.REJECTED -> "Rejected"
    ReceiptStatus2.PROCESSED -> "Processed"
}

/**
 * Reads MaterialTheme.colorScheme, so it can run only during composition; a tag and a dot of the
 * same status always get the same colour.
 */
@Composable
private fun statusColor(status: ReceiptStatus2): Color = when (status) {
    ReceiptStatus2.PENDING -> MaterialTheme.colorScheme.tertiary
    ReceiptStatus2.APPROVED -> MaterialTheme.colorScheme.primary
    ReceiptStatus2.REJECTED -> MaterialTheme.colorScheme.error
    ReceiptStatus2.PROCESSED -> MaterialTheme.colorScheme.secondary
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PurchaseReceiptList(
    viewModel: PurchaseReceiptListViewModel,
    onNavigateBack: () -> Any?,
    onReceiptClick: (String?) -> Any?,
    onVatReturn: () -> Any?,
) {
    // Each collectAsState subscribes to a view-model flow and recomposes this screen whenever that
    // flow emits; the code below reads the current values through .value.
    val receipts = viewModel.receipts.collectAsState()
    val status = viewModel.status.collectAsState()
    val currency = viewModel.currency.collectAsState()
    val loading = viewModel.loading.collectAsState()
    val errorMessage = viewModel.errorMessage.collectAsState()
    val searchQuery = viewModel.searchQuery.collectAsState()
    val month = viewModel.month.collectAsState()
    val year = viewModel.year.collectAsState()
    val period = viewModel.period.collectAsState()
    // Remembered, so the host and its queue of snackbars last across recompositions.
    val snackbarHostState = remember { SnackbarHostState() }

    // The period's label ("May 2025", or "April - May 2025" for two months) and whether the period
    // is over are worked out again whenever the period, the month or the year changes.
    val skipLabel = remember { mutableStateOf(false) }
    // Remembered once and then overwritten with the latest period on every recomposition, so the
    // label coroutine reads the current period through this state and not the value it launched
    // with.
    val periodMonths = remember { mutableStateOf(period.value) }
    periodMonths.value = period.value
    val periodLabel = remember { mutableStateOf("") }
    val pastPeriod = remember { mutableStateOf(false) }
    // Keyed on period, month and year: if any one changes, the running label coroutine is
    // cancelled and a new one starts; recompositions with the same three values leave it running.
    LaunchedEffect(period.value, month.value, year.value) {
        // The block gets the view model and the four states, then runs as a suspend block in the
        // effect's own scope, so it is cancelled along with the effect.
        val block = PurchaseMonthLabelCoroutine(viewModel, skipLabel, periodMonths, periodLabel, pastPeriod, null)
        (block as suspend CoroutineScope.() -> Unit).invoke(this)
    }

    // Keyed on the message text, so the same message twice in a row shows only once. A new message
    // cancels a snackbar that is still waiting, which removes it from the host.
    LaunchedEffect(errorMessage.value) {
        // An empty message, for example after the view model clears its error, shows nothing.
        if (errorMessage.value.isNotEmpty()) snackbarHostState.showSnackbar(errorMessage.value)
    }

    // The scaffold's padding is applied first and the horizontal 16.dp after it, so the column
    // stays clear of the top bar and the snackbar host.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Purchase receipts") },
                navigationIcon = {
                    IconButton(onClick = { onNavigateBack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
                actions = { TextButton(onClick = { onVatReturn() }) { Text("VAT return") } },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Month stepper: the label column takes weight 1, so the two arrows stay at the row's
            // ends.
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // MonthStepAction is cast to () -> Unit for onClick; 0 is the left arrow and 1 the
                // right one.
                IconButton(onClick = MonthStepAction(viewModel, 0) as () -> Unit) {
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = "Previous month")
                }
                // periodLabel starts as "", so the title is blank until the label coroutine first
                // writes to it.
                Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(periodLabel.value, style = MaterialTheme.typography.titleMedium)
                    // pastPeriod starts false, so "Current period" also shows before the coroutine
                    // has decided.
                    if (!pastPeriod.value) {
                        Text("Current period", style = MaterialTheme.typography.bodySmall)
                    }
                }
                IconButton(onClick = MonthStepAction(viewModel, 1) as () -> Unit) {
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = "Next month")
                }
            }
            // Status changes go through FilterChangeObserver with 3; a null from the All chip is
            // passed on as is.
            StatusChips(status.value, FilterChangeObserver(viewModel, 3))
            // Currency changes go through FilterChangeObserver with 2.
            CurrencyChips(currency.value, FilterChangeObserver(viewModel, 2))
            // Each keystroke is written straight to _searchQuery; the filtering happens below,
            // during composition, not in the view model.
            OutlinedTextField(
                value = searchQuery.value,
                onValueChange = { viewModel._searchQuery.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Search supplier or invoice") },
                singleLine = true,
            )
            // The bar is drawn above the list while loading, and the previous receipts stay
            // visible under it.
            if (loading.value) {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            }
            // The search is applied to the loaded receipts: a supplier name or an invoice number
            // that contains the text, ignoring case.
            val query = searchQuery.value.trim()
            // The query is trimmed before the test. For example, " inv-1 " becomes "inv-1", which
            // matches an invoice "INV-12" because case is ignored; a blank query shows every
            // receipt.
            val shown = if (query.isEmpty()) receipts.value else receipts.value.filter { receipt ->
                receipt.businessInfo.businessName.contains(query, ignoreCase = true) ||
                    receipt.invoiceInfo.invoiceNumber.contains(query, ignoreCase = true)
            }
            // Shown only when not loading. A search that matches nothing also shows this text,
            // even when the period has receipts.
            if (shown.isEmpty() && !loading.value) {
                Text("No purchase receipts for this period.", modifier = Modifier.padding(vertical = 16.dp))
            }
            // Weight 1 gives the list the column's remaining height, so the LazyColumn scrolls
            // inside the Box.
            Box(modifier = Modifier.weight(1f)) {
                // Passing onMark turns on the row buttons: approving calls FilterChangeObserver
                // with 1 and setting back to pending calls it with 0, each with the receipt's id.
                // ItemsSection passes null, so its rows have no buttons.
                ReceiptRows(shown, onReceiptClick) { receiptId, approved ->
                    FilterChangeObserver(viewModel, if (approved) 1 else 0).invoke(receiptId)
                }
            }
        }
    }
}

/**
 * One card per receipt: supplier, invoice, date, gross amount and status. With onMark, a pending
 * receipt can be approved and an approved one set back to pending.
 */
@Composable
private fun ReceiptRows(
    receipts: List<PurchaseReceiptData>,
    onReceiptClick: (String?) -> Any?,
    onMark: ((Long, Boolean) -> Unit)?,
) {
    // Only the visible cards are composed; a click on a card hands receipt.uuid to onReceiptClick.
    LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        items(receipts) { receipt ->
            Card(modifier = Modifier.fillMaxWidth().clickable { onReceiptClick(receipt.uuid) }) {
                Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        // ifBlank also treats a name made only of spaces as missing.
                        Text(
                            receipt.businessInfo.businessName.ifBlank { "Unnamed supplier" },
                            style = MaterialTheme.typography.titleSmall,
                            modifier = Modifier.weight(1f),
                        )
                        // The status tag sits at the end of the title row, after the name's
                        // weighted Text.
                        StatusTag(receipt.status)
                    }
                    // Two spaces separate the invoice number from the date formatted by
                    // rowDateFormat.
                    Text(
                        "Invoice ${receipt.invoiceInfo.invoiceNumber}  ${rowDateFormat.format(receipt.invoiceInfo.date)}",
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        // For example, a USD receipt with gross 1000 and VAT 150 reads "USD 1000
                        // (VAT 150)".
                        Text(
                            "${receipt.totals.currency} ${receipt.totals.grossAmount.toPlainString()}  (VAT ${receipt.totals.vatAmount.toPlainString()})",
                            fontWeight = FontWeight.Medium,
                            modifier = Modifier.weight(1f),
                        )
                        // PROCESSED and REJECTED receipts get no button, even when onMark is
                        // given.
                        if (onMark != null) {
                            when (receipt.status) {
                                ReceiptStatus2.PENDING -> TextButton(onClick = { onMark(receipt.id, true) }) { Text("Approve") }
                                ReceiptStatus2.APPROVED -> TextButton(onClick = { onMark(receipt.id, false) }) { Text("Set pending") }
                                else -> {}
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * At most one chip is selected: All when status is null, otherwise the chip equal to status.
 */
@Composable
private fun StatusChips(status: ReceiptStatus2?, onStatusChange: (ReceiptStatus2?) -> Any?) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        FilterChip(selected = status == null, onClick = { onStatusChange(null) }, label = { Text("All") })
        // One chip per enum entry, in declaration order, each labelled by statusName.
        for (option in ReceiptStatus2.entries) {
            FilterChip(selected = status == option, onClick = { onStatusChange(option) }, label = { Text(statusName(option)) })
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun StatusDropdown(status: ReceiptStatus2, onStatusChange: (ReceiptStatus2) -> Unit) {
    // The menu's open state is remembered per dropdown and starts closed.
    val expanded = remember { mutableStateOf(false) }
    // StatusDropdownContent gets the same expanded state, the current status and the callback, and
    // fills the box's content slot.
    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = { expanded.value = it },
        content = StatusDropdownContent(expanded, status, onStatusChange) as @Composable ExposedDropdownMenuBoxScope.() -> Unit,
    )
}

@Composable
private fun CurrencyChips(currency: String, onCurrencyChange: (String) -> Any?) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // If currency is not in purchaseCurrencies, no chip is selected.
        for (option in purchaseCurrencies) {
            FilterChip(selected = currency == option, onClick = { onCurrencyChange(option) }, label = { Text(option) })
        }
    }
}

@Composable
internal fun CategoryField(category: String, onCategoryChange: (String) -> Unit) {
    // The field keeps no text of its own: it shows category, so an edit appears only after the
    // caller passes the new value back.
    OutlinedTextField(
        value = category,
        onValueChange = onCategoryChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Category") },
        singleLine = true,
    )
}

@Composable
private fun StatusLine(status: ReceiptStatus2) {
    // The prefix and the status name share one vertically centred row.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text("Status: ", style = MaterialTheme.typography.bodyLarge)
        // ReceiptStatusContent with the status alone draws the status's name.
        invokeContent(ReceiptStatusContent(status), currentComposer)
    }
}

@Composable
internal fun StatusTag(status: ReceiptStatus2) {
    // The badge's colour comes from statusColor, and the name is drawn in the scheme's surface
    // colour.
    Surface(shape = RoundedCornerShape(8.dp), color = statusColor(status)) {
        Text(
            statusName(status),
            color = MaterialTheme.colorScheme.surface,
            style = MaterialTheme.typography.labelSmall,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
        )
    }
}

@Composable
private fun StatusDot(status: ReceiptStatus2) {
    // A 10.dp circle filled with the status colour, with no text.
    Box(modifier = Modifier.size(10.dp).background(statusColor(status), CircleShape))
}

@Composable
internal fun DecisionButtons(onReject: () -> Any?, onApprove: () -> Any?, busy: Boolean) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // Both buttons take weight 1, so they split the row equally, and both are disabled while
        // busy.
        OutlinedButton(onClick = { onReject() }, enabled = !busy, modifier = Modifier.weight(1f)) { Text("Reject") }
        Button(onClick = { onApprove() }, enabled = !busy, modifier = Modifier.weight(1f)) {
            // While busy, an 18.dp spinner replaces the Approve label, so the button keeps its
            // slot.
            if (busy) CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp) else Text("Approve")
        }
    }
}
