/*
 * Implements one composable function object whose content is chosen by an integer tag, capture0,
 * fixed at construction. The secondary constructors take named, typed arguments and reorder them
 * into five untyped capture slots plus the tag. invoke switches on the tag and casts each slot
 * back to the type its branch expects. Branch 1 draws a searchable product list with a
 * mapped-count line, branch 2 draws a pending-invoices card, and branch 8 draws a five-field
 * address form bound to mutable string states. Callbacks built inside the branches are wrapped in
 * remember, so they keep one instance across recompositions until their keys change.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import app.sync.MultiFunction as ViewModelAction
import app.db.entity.ProductHsCodeMappingEntity as ProductHsCodeMapping
import app.config2.AutoCloseSettings
import app.config2.ConfigViewModel
import app.coroutine.ComposeLambda as ModelStateContent
import app.currency.ui.ItemFormViewModel
import app.product.HsCodeComposables
import app.product.ListContentLambda as HsCodeListContent
import app.product.HsCodeMappingViewModel
import app.receipt.ui2.ReceiptViewModel
import app.onboarding.ManualConfigViewModel
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.ui.platform.testTag
import app.buyer.BuyerComposables
import app.receipt4.TextStateSetter
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Badge
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.ui.text.font.FontWeight
import app.events.IndexedModelAction
import app.invoices.PendingInvoicesComposables
import app.lists.ListContent
import app.receipt2.PendingInvoicesUiState as PendingInvoicesState
import app.receipt2.PendingInvoicesViewModel
import app.ui.screens.ScreenLambdas as StateLambdas
import u6.v_2 as Navigator

class ReceiptScreenLambda(
    val capture1: Any?,
    val capture3: Any?,
    val capture4: Any?,
    val capture2: Any?,
    val capture5: Any?,
    val capture0: Int,
) : @Composable (Any?) -> Unit {

    /**
     * Generic form with a caller-chosen tag: viewModel goes to capture1, first to capture2, second
     * to capture3, third to capture4 and fourth to capture5, and index is kept unchanged as
     * capture0.
     */
    constructor(
        viewModel: ViewModel,
        first: State<String>,
        second: State<String>,
        third: State<String>,
        fourth: State<String>,
        index: Int,
    ) : this(viewModel as Any?, second, third, first, fourth, index)

    /**
     * Fills the slots exactly where branch 1 reads them: searchQuery goes to capture1, mappings to
     * capture2, selectedItem to capture3, viewModel to capture4 and filtered to capture5, with tag
     * 1. Branch 1 later reads the two MutableState lists and queries through State and treats
     * selectedItem as MutableState<Any?>.
     */
    constructor(
        viewModel: HsCodeMappingViewModel,
        filtered: List<*>,
        searchQuery: MutableState<String>,
        mappings: MutableState<List<ProductHsCodeMapping>>,
        selectedItem: MutableState<*>,
    ) : this(searchQuery, selectedItem, viewModel, mappings, filtered, 1)

    /**
     * Stores currencyExpanded in capture1, currency in capture2, viewModel in capture3, price in
     * capture4 and cost in capture5, under tag 3.
     */
    constructor(
        viewModel: ItemFormViewModel,
        currency: State<String>,
        currencyExpanded: MutableState<Boolean>,
        price: State<String>,
        cost: State<String>,
    ) : this(currencyExpanded, viewModel, price, currency, cost, 3)

    /**
     * Stores validationError in capture1, hasProforma in capture2, viewModel in capture3,
     * primaryPrefix in capture4 and invoicePrefix in capture5, under tag 4.
     */
    constructor(
        viewModel: ManualConfigViewModel,
        hasProforma: State<Boolean>,
        primaryPrefix: State<String>,
        validationError: MutableState<String>,
        invoicePrefix: State<String>,
    ) : this(validationError, viewModel, primaryPrefix, hasProforma, invoicePrefix, 4)

    /**
     * Stores showTaxInclusive in capture1, onCurrencySelected in capture2, receipt in capture3,
     * currencies in capture4 and viewModel in capture5, under tag 6.
     */
    constructor(
        receipt: Receipt,
        currencies: List<*>,
        onCurrencySelected: (String) -> Unit,
        showTaxInclusive: MutableState<Boolean>,
        viewModel: ReceiptViewModel,
    ) : this(showTaxInclusive, receipt, currencies, onCurrencySelected, viewModel, 6)

    /**
     * Stores second in capture1, first in capture2, viewModel in capture3, third in capture4 and
     * fourth in capture5, under tag 9.
     */
    constructor(
        first: State<*>,
        second: State<*>,
        viewModel: ConfigViewModel,
        third: State<*>,
        fourth: State<*>,
    ) : this(second, viewModel, third, first, fourth, 9)

    /**
     * Stores showTimePicker in capture1, detailText in capture2, settings in capture3, statusText
     * in capture4 and onEnabledChange in capture5, under tag 10.
     */
    constructor(
        settings: AutoCloseSettings,
        statusText: String,
        detailText: String,
        onEnabledChange: (Boolean) -> Unit,
        showTimePicker: MutableState<Boolean>,
    ) : this(showTimePicker, settings, statusText, detailText, onEnabledChange, 10)

    /**
     * Branches cast their slots without checking them first. If a slot holds a type other than the
     * one its branch expects, a ClassCastException surfaces when that branch runs, at the cast or
     * at the value's first use, not at construction.
     */
    @Composable
    override fun invoke(p1: Any?) {
        // Branches 1, 2 and 8 render UI. Branches 2 and 8 have no dedicated secondary constructor
        // here.
        when (this.capture0) {
            0 -> throw IllegalArgumentException("case 0 is an unbuilt own branch, moved to UnbuiltReceiptScreenLambdas")

            1 -> {
                val searchQuery = this.capture1 as State<String>
                val mappings = this.capture2 as State<List<ProductHsCodeMapping>>
                val selectedItem = this.capture3 as MutableState<Any?>
                val viewModel = this.capture4 as HsCodeMappingViewModel
                val filtered = this.capture5 as List<*>
                // Here the invoke argument must be PaddingValues. It is applied to the outer
                // Column so the whole screen clears the padding supplied by the caller.
                val paddingValues = p1 as PaddingValues

                Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
                    // Keyed on viewModel, so the same search callback object is reused across
                    // recompositions and rebuilt only when a different view model is captured.
                    val onSearchChange = remember(viewModel) { ViewModelAction(15, viewModel) }
                    // The field shows searchQuery.value and forwards every edit to onSearchChange.
                    // Reading the state here recomposes the field whenever the query changes.
                    OutlinedTextField(
                        value = searchQuery.value,
                        onValueChange = { onSearchChange(it) },
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                        label = { HsCodeComposables.searchLabel.invoke(currentComposer, 0) },
                        leadingIcon = { HsCodeComposables.searchIcon.invoke(currentComposer, 0) },
                        trailingIcon = { ModelStateContent(viewModel, 10, searchQuery).invoke(currentComposer, 0) },
                        singleLine = true,
                    )
                    // Products that already have a code assigned
                    val mappedCount = mappings.value.count { it.hsCode != null }
                    // The count covers all mappings, not only the filtered ones. For example, 5
                    // mappings of which 3 have a non-null hsCode display "3 of 5 products mapped",
                    // and no mappings display "0 of 0 products mapped".
                    Text(
                        text = "$mappedCount of ${mappings.value.size} products mapped",
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // filtered decides whether a list or an empty-state message appears, while
                    // mappings decides which message it is.
                    if (filtered.isEmpty()) {
                        Column(
                            modifier = Modifier.fillMaxSize().padding(32.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // With no mappings at all the text reads "No products imported yet".
                            // With mappings present but nothing left after filtering it reads "No
                            // matching products".
                            Text(
                                text = if (mappings.value.isEmpty()) "No products imported yet" else "No matching products",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodyLarge,
                            )
                            // The import hint appears only in the no-mappings case, not when a
                            // search simply matches nothing.
                            if (mappings.value.isEmpty()) {
                                Spacer(Modifier.height(8.dp))
                                Text(
                                    text = "Products will appear here after your first import",
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }
                        }
                    } else {
                        // The item content is rebuilt only when filtered changes. selectedItem is
                        // passed in so the list items can read and update the current selection.
                        LazyColumn(
                            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            content = remember(filtered) { HsCodeListContent(filtered, selectedItem, 0) },
                        )
                    }
                }
            }

            2 -> {
                // Branch 2 reads capture1 as the UI state, capture2 and capture5 as two
                // one-argument callbacks, capture3 as the view model and capture4 as the
                // navigator.
                val uiState = this.capture1 as State<PendingInvoicesState>
                val viewModel = this.capture3 as PendingInvoicesViewModel
                val navigator = this.capture4 as Navigator
                val onFirstAction = this.capture2 as (Any?) -> Unit
                val onSecondAction = this.capture5 as (Any?) -> Unit

                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = "Pending Invoices",
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // A count of zero hides the badge, so the header then shows only the
                            // title and the refresh button.
                            if (uiState.value.totalPendingCount > 0) {
                                Badge(content = StateLambdas(uiState as MutableState<*>, 2) as @Composable RowScope.() -> Unit)
                            }
                            // The click handler is remembered per viewModel, so recompositions do
                            // not allocate a new handler while the view model stays the same.
                            IconButton(
                                onClick = remember(viewModel) { IndexedModelAction(23, viewModel) },
                                content = PendingInvoicesComposables.refreshIcon,
                            )
                        }
                    }
                    // Loading is checked first. While isLoading is true the spinner shows even if
                    // pendingReceipts already holds items, and the empty message appears only once
                    // loading has finished.
                    if (uiState.value.isLoading) {
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.Center,
                        ) {
                            CircularProgressIndicator(modifier = Modifier.size(24.dp))
                        }
                    } else if (uiState.value.pendingReceipts.isEmpty()) {
                        Text(
                            text = "No pending invoices",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    } else {
                        // heightIn caps the list at 400 dp, so a long pending list scrolls inside
                        // that height instead of growing the card. The content is rebuilt when any
                        // of the five remembered keys changes.
                        LazyColumn(
                            modifier = Modifier.heightIn(max = 400.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            content = remember(uiState, viewModel, navigator, onFirstAction, onSecondAction) {
                                ListContent(uiState, viewModel, navigator, onFirstAction, onSecondAction)
                            },
                        )
                    }
                }
            }

            3 -> throw IllegalArgumentException("case 3 is an unbuilt own branch, moved to UnbuiltReceiptScreenLambdas")

            4 -> throw IllegalArgumentException("case 4 is an unbuilt own branch, moved to UnbuiltReceiptScreenLambdas")

            5 -> throw IllegalArgumentException("case 5 is an unbuilt own branch, moved to UnbuiltReceiptScreenLambdas")

            6 -> throw IllegalArgumentException("case 6 is an unbuilt own branch, moved to UnbuiltReceiptScreenLambdas")

            7 -> throw IllegalArgumentException("case 7 is an unbuilt own branch, moved to UnbuiltReceiptScreenLambdas")

            8 -> {
                // Branch 8 reads all five slots as MutableState<String>: capture1 is the district,
                // capture2 the city, capture3 the house number, capture4 the street and capture5
                // the province.
                val district = this.capture1 as MutableState<String>
                val city = this.capture2 as MutableState<String>
                val houseNo = this.capture3 as MutableState<String>
                val street = this.capture4 as MutableState<String>
                val province = this.capture5 as MutableState<String>

                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text("Address Information", style = MaterialTheme.typography.titleMedium)
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // Weights 1f and 2f split the row's width left over after the 8 dp spacer,
                        // giving the house number one third and the street two thirds. Each
                        // field's setter is remembered per state object, and the test tags let UI
                        // tests locate the fields.
                        OutlinedTextField(
                            value = houseNo.value,
                            onValueChange = remember(houseNo) { TextStateSetter(houseNo, 5) },
                            modifier = Modifier.weight(1f).testTag("buyerHouseNoField"),
                            label = BuyerComposables.houseNoLabel,
                            singleLine = true,
                        )
                        Spacer(Modifier.width(8.dp))
                        OutlinedTextField(
                            value = street.value,
                            onValueChange = remember(street) { TextStateSetter(street, 8) },
                            modifier = Modifier.weight(2f).testTag("buyerStreetField"),
                            label = BuyerComposables.streetLabel,
                            singleLine = true,
                        )
                    }
                    // City and province both use weight 1f, so they share the remaining row width
                    // equally.
                    Row(modifier = Modifier.fillMaxWidth()) {
                        OutlinedTextField(
                            value = city.value,
                            onValueChange = remember(city) { TextStateSetter(city, 9) },
                            modifier = Modifier.weight(1f).testTag("buyerCityField"),
                            label = BuyerComposables.cityLabel,
                            singleLine = true,
                        )
                        Spacer(Modifier.width(8.dp))
                        OutlinedTextField(
                            value = province.value,
                            onValueChange = remember(province) { TextStateSetter(province, 10) },
                            modifier = Modifier.weight(1f).testTag("buyerProvinceField"),
                            label = BuyerComposables.provinceLabel,
                            singleLine = true,
                        )
                    }
                    // District takes the full width on its own line, below the two paired rows.
                    OutlinedTextField(
                        value = district.value,
                        onValueChange = remember(district) { TextStateSetter(district, 11) },
                        modifier = Modifier.fillMaxWidth().testTag("buyerDistrictField"),
                        label = BuyerComposables.districtLabel,
                        singleLine = true,
                    )
                }
            }

            9 -> throw IllegalArgumentException("case 9 is an unbuilt own branch, moved to UnbuiltReceiptScreenLambdas")

            10 -> throw IllegalArgumentException("case 10 is an unbuilt own branch, moved to UnbuiltReceiptScreenLambdas")

            else -> throw IllegalArgumentException("case $capture0 is an unbuilt own branch, moved to UnbuiltReceiptScreenLambdas")
        }
    }
}
