/*
 * Renders one of several receipt-related Compose panels, chosen by capture0, and casts the five
 * untyped captures to the types that case needs. The panels are a collapsible filter header, item
 * currency and price fields, invoice prefix and address fields for manual configuration, invoice
 * details with a currency menu, a credit-note body, a configuration list, auto-close settings, and
 * customer fields. Cases 2 and 8 throw IllegalArgumentException. Each case reads Compose State
 * values for display and routes user edits to remembered action objects, each built from a view
 * model and an index. Callers must therefore pass captures in exactly the order and types each
 * case casts. Only cases 7 and 9 read p1, as PaddingValues.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Badge
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.buyer.BuyerComposables
import app.config2.AutoCloseSettings
import app.config.ConfigViewModel
import app.content.StateContent
import app.content.ValuePairContent
import app.creditnote.CreditNoteItems
import app.creditnote.CreditNoteState
import app.creditnote.TextStateSetter
import app.ui.customer.CustomerFieldSetter
import app.ui.customer.CustomerFormViewModel
import app.dialogs.ShowDialogAction
import app.errors.ErrorMessage
import app.events.IndexedModelAction
import app.input.ConstantActions
import app.invoices.PendingInvoicesComposables
import app.invoices.PendingInvoicesState
import app.receipt2.PendingInvoicesViewModel
import app.items.CurrencyDropdown
import app.items.ItemFormComposables
import app.items.ItemFormFieldAction
import app.currency.ui.ItemFormViewModel
import app.items.LabelContent
import app.lists.ListContent
import app.navigation.Navigator
import app.receipt.ReceiptComposables
import app.receipt.ui2.ReceiptViewModel
import app.setup.ManualConfigFieldAction
import app.setup.ManualConfigLabels
import app.onboarding.ManualConfigViewModel
import app.state.StateSetter
import app.daldara.BooleanStateAction
import net.lorsavia.zw.wiiva.data.remote.supabase.sync.ModelActions
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.staging.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Own branches of app.ui.screens.ReceiptScreenLambda (cases 0 and 2 to 10 and its last, else
 * branch) that nothing in the program builds (HsCodeComposables builds case 1 through the
 * HsCodeMappingViewModel constructor; ReceiptAnimatedContent's three-argument call is another
 * class's form); their lines stand here unchanged, out of the build. They wait on view models,
 * content classes and packages that the tree does not hold under these names. ReceiptScreenLambda
 * throws IllegalArgumentException for these cases.
 */
class UnbuiltReceiptScreenLambdas(val capture1: Any?, val capture3: Any?, val capture4: Any?, val capture2: Any?, val capture5: Any?, val capture0: Int) : @Composable (Any?) -> Unit {
    /**
     * Runs as the composable content lambda. p1 is the lambda's single argument; every case except
     * 7 and 9 ignores it.
     */
    @Composable
    override fun invoke(p1: Any?) {
        // capture0 picks the case, and the case decides how capture1 to capture5 are cast. A
        // capture of the wrong class fails with ClassCastException at the cast, before anything is
        // drawn. Generic arguments, such as the Boolean in MutableState<Boolean>, are not checked
        // at that point.
        when (this.capture0) {
            0 -> {
                // expanded is shared state: the header row's click action writes it, and both the
                // chevron icon and AnimatedVisibility read it.
                val expanded = this.capture1 as MutableState<Boolean>
                val filterState = this.capture3 as MutableState<*>
                val filterModel = this.capture4 as FilterModel
                val filterValue = this.capture2 as State<*>
                val context = this.capture5 as Context

                Column {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = remember { StateToggleActions(expanded, 0) })
                            .padding(16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text("Filters", style = MaterialTheme.typography.headlineSmall)
                        // The chevron points up while expanded and down while collapsed, and its
                        // content description changes with it for accessibility.
                        Icon(
                            imageVector = if (expanded.value) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                            contentDescription = if (expanded.value) "Collapse filters" else "Expand filters",
                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                    // Showing runs expand and fade together over 300 ms; hiding runs shrink and
                    // fade over 300 ms. The filter body itself is ScreenLambdas variant 0, built
                    // from the filter state, model, value and context.
                    AnimatedVisibility(
                        visible = expanded.value,
                        enter = expandVertically(animationSpec = tween(300)) + fadeIn(animationSpec = tween(300)),
                        exit = shrinkVertically(animationSpec = tween(300)) + fadeOut(animationSpec = tween(300)),
                        content = ScreenLambdas(filterState, filterModel, filterValue, context, 0),
                    )
                }
            }
            2 -> throw IllegalArgumentException("case 2 is built by the pending-invoices panel (receipt2 ReceiptScreen) and stands in ReceiptScreenLambda")
            3 -> {
                // Item pricing block: capture1 is the dropdown's open flag, capture2 the selected
                // currency, capture3 the view model, capture4 the price text and capture5 the cost
                // text.
                val currencyExpanded = this.capture1 as MutableState<Boolean>
                val currency = this.capture2 as State<String>
                val viewModel = this.capture3 as ItemFormViewModel
                val price = this.capture4 as State<String>
                val cost = this.capture5 as State<String>

                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // The dropdown gets its current currency and open flag from state on every
                    // recomposition. It changes nothing itself; both changes go through the
                    // callbacks below.
                    CurrencyDropdown(
                        selectedCurrency = currency.value,
                        onCurrencySelected = remember(viewModel) { ItemFormFieldAction(viewModel, 0) },
                        expanded = currencyExpanded.value,
                        onExpandedChange = remember { StateSetter(currencyExpanded, 7) },
                        modifier = Modifier.testTag("currencyDropdown"),
                    )
                    // Price and cost use a decimal keyboard, but the field passes raw text, so no
                    // number parsing happens here.
                    OutlinedTextField(
                        value = price.value,
                        onValueChange = remember(viewModel) { ItemFormFieldAction(viewModel, 1) },
                        modifier = Modifier.fillMaxWidth().testTag("priceField"),
                        label = ItemFormComposables.priceLabel,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        singleLine = true,
                    )
                    // The test tags priceField and costField let UI tests find the two fields,
                    // whose layouts are otherwise identical.
                    OutlinedTextField(
                        value = cost.value,
                        onValueChange = remember(viewModel) { ItemFormFieldAction(viewModel, 2) },
                        modifier = Modifier.fillMaxWidth().testTag("costField"),
                        label = ItemFormComposables.costLabel,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        singleLine = true,
                    )
                }
            }
            4 -> {
                // Invoice prefix block: capture1 is the validation message, capture2 says whether
                // proforma is on, capture3 is the view model, and capture4 and capture5 are the
                // two prefix texts.
                val validationError = this.capture1 as State<String>
                val hasProforma = this.capture2 as State<Boolean>
                val viewModel = this.capture3 as ManualConfigViewModel
                val primaryPrefix = this.capture4 as State<String>
                val invoicePrefix = this.capture5 as State<String>

                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // The heading turns plural when proforma is on, because two fields follow.
                    Text(
                        text = if (hasProforma.value) "Invoice Prefixes" else "Invoice Prefix",
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // With proforma on, primaryPrefix feeds the proforma field through action 6
                    // and invoicePrefix feeds the invoice field through action 7. With proforma
                    // off, primaryPrefix alone feeds one field through action 8.
                    if (hasProforma.value) {
                        OutlinedTextField(
                            value = primaryPrefix.value,
                            onValueChange = remember(viewModel) { ManualConfigFieldAction(viewModel, 6) },
                            modifier = Modifier.fillMaxWidth().testTag("proformaPrefixField"),
                            label = ManualConfigLabels.proformaPrefixLabel,
                            isError = validationError.value.contains("Proforma prefix", ignoreCase = true),
                            singleLine = true,
                        )
                        // Both layouts tag their invoice field invoicePrefixField, so a test that
                        // finds that tag hits whichever field the current mode shows.
                        OutlinedTextField(
                            value = invoicePrefix.value,
                            onValueChange = remember(viewModel) { ManualConfigFieldAction(viewModel, 7) },
                            modifier = Modifier.fillMaxWidth().testTag("invoicePrefixField"),
                            label = ManualConfigLabels.invoicePrefixLabel,
                            isError = validationError.value.contains("Invoice prefix", ignoreCase = true),
                            singleLine = true,
                        )
                    } else {
                        OutlinedTextField(
                            value = primaryPrefix.value,
                            onValueChange = remember(viewModel) { ManualConfigFieldAction(viewModel, 8) },
                            modifier = Modifier.fillMaxWidth().testTag("invoicePrefixField"),
                            label = ManualConfigLabels.prefixLabel,
                            isError = validationError.value.contains("prefix", ignoreCase = true),
                            singleLine = true,
                        )
                    }
                }
            }
            5 -> {
                // Manual configuration address block. Actions 0 to 3 send house number, street,
                // city and province to the view model, in that order.
                val viewModel = this.capture1 as ManualConfigViewModel
                val houseNumber = this.capture2 as State<String>
                val street = this.capture3 as State<String>
                val city = this.capture4 as State<String>
                val province = this.capture5 as State<String>

                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // The section title sits in the same column, so the 16 dp spacing applies
                    // between it and the first field too.
                    Text("Address", style = MaterialTheme.typography.titleMedium)
                    OutlinedTextField(
                        value = houseNumber.value,
                        onValueChange = remember(viewModel) { ManualConfigFieldAction(viewModel, 0) },
                        modifier = Modifier.fillMaxWidth(),
                        label = ManualConfigLabels.houseNumberLabel,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                    )
                    OutlinedTextField(
                        value = street.value,
                        onValueChange = remember(viewModel) { ManualConfigFieldAction(viewModel, 1) },
                        modifier = Modifier.fillMaxWidth(),
                        label = ManualConfigLabels.streetLabel,
                        singleLine = true,
                    )
                    OutlinedTextField(
                        value = city.value,
                        onValueChange = remember(viewModel) { ManualConfigFieldAction(viewModel, 2) },
                        modifier = Modifier.fillMaxWidth(),
                        label = ManualConfigLabels.cityLabel,
                        singleLine = true,
                    )
                    OutlinedTextField(
                        value = province.value,
                        onValueChange = remember(viewModel) { ManualConfigFieldAction(viewModel, 3) },
                        modifier = Modifier.fillMaxWidth(),
                        label = ManualConfigLabels.provinceLabel,
                        singleLine = true,
                    )
                }
            }
            6 -> {
                // Invoice details: capture1 shows or hides the tax row, capture2 receives a chosen
                // currency, capture3 is the receipt shown, capture4 holds the currency choices and
                // capture5 is the receipt view model.
                val showTaxInclusive = this.capture1 as State<Boolean>
                val onCurrencySelected = this.capture2 as (String) -> Unit
                val receipt = this.capture3 as Receipt
                val currencies = this.capture4 as List<*>
                val viewModel = this.capture5 as ReceiptViewModel

                // This case has no Column of its own, so its children go straight into the
                // caller's layout, and their stacking depends on where the lambda is invoked.
                Text("Invoice Details", style = MaterialTheme.typography.titleLarge)
                Spacer(Modifier.height(8.dp))
                // The invoice number appears only for IMPORTED receipts. The field is read-only,
                // so typing does not change it, and the receipt stays the only source of the shown
                // value.
                if (receipt.status == ReceiptStatus.IMPORTED) {
                    OutlinedTextField(
                        value = receipt.invoiceNo,
                        onValueChange = remember { ConstantActions(7) },
                        modifier = Modifier.fillMaxWidth().testTag("invoiceNumberField"),
                        readOnly = true,
                        label = ReceiptComposables.invoiceNumberLabel,
                    )
                }
                // The menu's open flag is remembered in this composition, not stored in the view
                // model. It returns to closed whenever this case leaves and re-enters composition.
                val currencyMenuExpanded = remember { mutableStateOf(false) }
                Box(modifier = Modifier.fillMaxWidth()) {
                    OutlinedTextField(
                        value = receipt.receiptCurrency,
                        onValueChange = remember { ConstantActions(8) },
                        modifier = Modifier.fillMaxWidth(),
                        readOnly = true,
                        label = ReceiptComposables.currencyLabel,
                        trailingIcon = StateContent(currencyMenuExpanded, 22),
                    )
                    // Transparent overlay so taps on the read-only field open the currency menu
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .clickable(onClick = remember { BooleanStateAction(currencyMenuExpanded, 26) }),
                    )
                    // Dismissing the menu, for example by tapping outside it, closes it through
                    // action 27. The menu items come from ScreenLambdas variant 9, which also
                    // receives the currency callback, the receipt and the open flag.
                    DropdownMenu(
                        expanded = currencyMenuExpanded.value,
                        onDismissRequest = remember { BooleanStateAction(currencyMenuExpanded, 27) },
                        modifier = Modifier.fillMaxWidth(),
                        content = ScreenLambdas(currencies, onCurrencySelected, receipt, currencyMenuExpanded, 9),
                    )
                }
                // The tax row is hidden unless showTaxInclusive is true. The switch shows
                // receipt.receiptLinesTaxInclusive and sends toggles to ModelActions index 19,
                // which is rebuilt whenever the view model or the receipt object changes.
                if (showTaxInclusive.value) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f) lets the label take the width left after the switch, which
                        // pushes the switch to the row's end.
                        Text("Prices Include Tax", modifier = Modifier.weight(1f))
                        Switch(
                            checked = receipt.receiptLinesTaxInclusive,
                            onCheckedChange = remember(viewModel, receipt) { ModelActions(viewModel, 19, receipt) },
                            modifier = Modifier.testTag("taxInclusiveToggle"),
                        )
                    }
                }
            }
            7 -> {
                // Credit-note body: capture1 is the current UI state, and captures 2 to 5 are
                // callbacks passed on to CreditNoteItems.
                val uiState = this.capture1 as CreditNoteState
                val onItemUpdate = this.capture2 as (Any?, Any?) -> Unit
                val onItemToggle = this.capture3 as (Any?) -> Unit
                val onQuantityChange = this.capture4 as (Any?, Any?) -> Unit
                val onSubmit = this.capture5 as () -> Unit
                // Here p1 must be PaddingValues. The Box applies it after fillMaxSize, so every
                // state below is laid out inside that padding.
                val paddingValues = p1 as PaddingValues

                Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
                    // error is copied to a local so that the smart cast to non-null holds inside
                    // the branch below.
                    val error = uiState.error
                    // The order of checks sets priority: loading beats an error, an error beats an
                    // empty list, and only a non-empty list with neither reaches CreditNoteItems.
                    if (uiState.isLoading) {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    } else if (error != null) {
                        ErrorMessage(error)
                    } else if (uiState.items.isEmpty()) {
                        // The empty message comes from a string resource and is centred both in
                        // the box and in its own text alignment.
                        Text(
                            text = stringResource(R.string.no_items_to_credit),
                            modifier = Modifier.align(Alignment.Center),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    } else {
                        // The arguments go in a different order from the captures (toggle,
                        // quantity, update, submit), so keep that order when changing either side.
                        CreditNoteItems(uiState, onItemToggle, onQuantityChange, onItemUpdate, onSubmit)
                    }
                }
            }
            8 -> throw IllegalArgumentException("case 8 is built by HomeScreenContent and stands in ReceiptScreenLambda")
            9 -> {
                // Configuration list: the captures arrive as second, first, viewModel, third,
                // fourth and are passed to ListContent as first, viewModel, second, third, fourth.
                val second = this.capture1 as State<*>
                val first = this.capture2 as State<*>
                val viewModel = this.capture3 as ConfigViewModel
                val third = this.capture4 as State<*>
                val fourth = this.capture5 as State<*>
                val paddingValues = p1 as PaddingValues

                // fillMaxSize is applied before the padding from p1, so the list fills what the
                // padding leaves. Items get 8 dp around the list, 8 dp between them, and
                // horizontal centring.
                LazyColumn(
                    modifier = Modifier.fillMaxSize().padding(paddingValues),
                    contentPadding = PaddingValues(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = remember(first, second, viewModel, third, fourth) {
                        // The content object is remembered with all four states and the view model
                        // as keys, so replacing any one of them builds a new ListContent.
                        ListContent(first, viewModel, second, third, fourth, 7)
                    },
                )
            }
            10 -> {
                // Auto-close settings: capture1 opens the time picker, capture2 and capture4 are
                // the detail and status texts, capture3 is the current settings and capture5 is
                // the enable callback.
                val showTimePicker = this.capture1 as MutableState<Boolean>
                val detailText = this.capture2 as String
                val settings = this.capture3 as AutoCloseSettings
                val statusText = this.capture4 as String
                val onEnabledChange = this.capture5 as (Boolean) -> Unit

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text("Enable Auto-Close", style = MaterialTheme.typography.titleSmall)
                    // The switch only reflects settings.isEnabled and passes the new value to
                    // onEnabledChange. Nothing here updates settings, so the switch moves only
                    // once the caller supplies new settings.
                    Switch(checked = settings.isEnabled, onCheckedChange = onEnabledChange)
                }
                // The time, status and detail rows appear only while auto-close is enabled.
                if (settings.isEnabled) {
                    Spacer(Modifier.height(12.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text("Close Time", style = MaterialTheme.typography.titleSmall)
                        // A new format and calendar are built on every recomposition. The calendar
                        // starts at the current moment and only its hour and minute are replaced.
                        // With hour 17 and minute 5 it holds 17:05 today, which the pattern h:mm a
                        // renders as 5:05 PM in an English locale.
                        val format = SimpleDateFormat("h:mm a", Locale.getDefault())
                        val calendar = Calendar.getInstance()
                        calendar.set(Calendar.HOUR_OF_DAY, settings.hour)
                        calendar.set(Calendar.MINUTE, settings.minute)
                        TextButton(
                            onClick = remember { ShowDialogAction(showTimePicker, 2) },
                            content = ValuePairContent(format, 21, calendar),
                        )
                    }
                    // The status and detail lines are each skipped when their text is empty, and
                    // each spacer goes with its line, so no gap is left behind.
                    if (statusText.isNotEmpty()) {
                        Spacer(Modifier.height(8.dp))
                        Text(
                            text = statusText,
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    if (detailText.isNotEmpty()) {
                        Spacer(Modifier.height(4.dp))
                        Text(
                            text = detailText,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
            else -> {
                // Any capture0 not listed above lands here, negative numbers included. capture1 is
                // the customer form view model, and captures 2, 4 and 5 hold the name, TIN and VAT
                // texts.
                val viewModel = this.capture1 as CustomerFormViewModel
                val name = this.capture2 as State<String>
                val fieldErrors = this.capture3 as State<*>
                val tin = this.capture4 as State<String>
                val vat = this.capture5 as State<String>

                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // All three fields share fieldErrors; LabelContent indices 6, 7 and 8 pick
                    // what each label shows.
                    OutlinedTextField(
                        value = name.value,
                        onValueChange = remember(viewModel) { CustomerFieldSetter(viewModel, 2) },
                        modifier = Modifier.fillMaxWidth().testTag("nameField"),
                        label = LabelContent(fieldErrors, 6),
                        singleLine = true,
                    )
                    OutlinedTextField(
                        value = tin.value,
                        onValueChange = remember(viewModel) { CustomerFieldSetter(viewModel, 3) },
                        modifier = Modifier.fillMaxWidth().testTag("tinField"),
                        label = LabelContent(fieldErrors, 7),
                        singleLine = true,
                    )
                    OutlinedTextField(
                        value = vat.value,
                        onValueChange = remember(viewModel) { CustomerFieldSetter(viewModel, 4) },
                        modifier = Modifier.fillMaxWidth().testTag("vatField"),
                        label = LabelContent(fieldErrors, 8),
                        singleLine = true,
                    )
                }
            }
        }
    }
}
