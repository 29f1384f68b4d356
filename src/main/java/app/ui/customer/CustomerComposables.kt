package app.ui.customer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.camera.ViewModelWorkLambda
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.Customer

/** What the search field of the customer list takes: nothing (hidden), text, or digits. */
enum class InputMode {
    NONE,
    TEXT,
    NUMERIC,
}

// ── List ──────────────────────

/**
 * Title and back; the two search modes toggle as FilterModeToggleLambda does: the active mode
 * turns the search off, another mode switches to it, and either clears the query.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomerListTopBar(
    onNavigateBack: () -> Unit,
    viewModel: CustomerSearchViewModel,
    inputMode: InputMode,
    onInputModeChange: (InputMode) -> Unit,
) {
    fun toggle(target: InputMode) {
        viewModel.setQuery("")
        onInputModeChange(if (inputMode == target) InputMode.NONE else target)
    }
    TopAppBar(
        title = { Text("Customers") },
        navigationIcon = { TextButton(onClick = onNavigateBack) { Text("Back") } },
        actions = {
            TextButton(onClick = { toggle(InputMode.TEXT) }, modifier = Modifier.testTag("searchTextButton")) {
                Text(if (inputMode == InputMode.TEXT) "Close search" else "Search")
            }
            TextButton(onClick = { toggle(InputMode.NUMERIC) }, modifier = Modifier.testTag("searchNumberButton")) {
                Text(if (inputMode == InputMode.NUMERIC) "Close 123" else "123")
            }
        },
    )
}

/** The import button, shown while no search is open. */
@Composable
fun CustomerListBottomBar(onImportClick: () -> Unit, inputMode: InputMode) {
    if (inputMode == InputMode.NONE) {
        BottomAppBar {
            Button(
                onClick = onImportClick,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).testTag("importCustomersButton"),
            ) { Text("Import customers (CSV or Excel)") }
        }
    }
}

/** Adds a customer (an empty uuid opens the form for a new one), while no search is open. */
@Composable
fun CustomerListFab(onNavigateToCustomerForm: (String) -> Unit, inputMode: InputMode) {
    if (inputMode == InputMode.NONE) {
        ExtendedFloatingActionButton(
            onClick = { onNavigateToCustomerForm("") },
            modifier = Modifier.testTag("addCustomerButton"),
        ) { Text("Add customer") }
    }
}

/**
 * The search field: text search by name or e-mail, numeric search by TIN, VAT number or phone.
 * Closing it clears the query.
 */
@Composable
fun CustomerSearchBar(
    focusRequester: FocusRequester,
    viewModel: CustomerSearchViewModel,
    queryState: State<String>,
    uiState: MutableState<InputMode>,
) {
    val numeric = uiState.value == InputMode.NUMERIC
    OutlinedTextField(
        value = queryState.value,
        onValueChange = { viewModel.setQuery(it) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .focusRequester(focusRequester)
            .testTag("customerSearchField"),
        label = { Text(if (numeric) "TIN, VAT number or phone" else "Name or e-mail") },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = if (numeric) KeyboardType.Number else KeyboardType.Text),
        trailingIcon = {
            TextButton(onClick = {
                viewModel.setQuery("")
                uiState.value = InputMode.NONE
            }) { Text("Close") }
        },
    )
}

/**
 * One customer. In selection mode a tap returns the customer ([onSelectCustomer]); otherwise it
 * opens the customer for editing ([onEditCustomer], by uuid). The balance button opens the
 * customer's balance account.
 */
@Composable
fun CustomerListItem(
    customer: Customer,
    isSearchActive: Boolean,
    onEditCustomer: (String?) -> Unit,
    onViewBalance: (String) -> Unit,
    onSelectCustomer: (Customer) -> Unit,
) {
    val onClick = remember(isSearchActive, customer, onSelectCustomer, onEditCustomer) {
        CustomerSelectLambda(isSearchActive, onSelectCustomer, customer, onEditCustomer)
    }
    CustomerItem(
        customer = customer,
        onClick = { onClick.invoke() },
        onViewBalanceClick = { onViewBalance(customer.uuid) },
        modifier = Modifier.testTag("customerCard_" + customer.uuid),
    )
}

/** The card's text: the name, the tax numbers and the contacts, with the balance action. */
@Composable
fun CustomerItemContent(customer: Customer, onViewBalanceClick: () -> Unit, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(
            text = customer.buyerRegisterName ?: customer.name,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold,
        )
        customer.buyerTradeName?.takeIf { it != customer.buyerRegisterName }?.let { Text(it) }
        customer.buyerTIN?.let { Text("TIN: $it", style = MaterialTheme.typography.bodySmall) }
        customer.vatNumber?.let { Text("VAT: $it", style = MaterialTheme.typography.bodySmall) }
        listOfNotNull(customer.phoneNo, customer.email).takeIf { it.isNotEmpty() }?.let {
            Text(it.joinToString("  ·  "), style = MaterialTheme.typography.bodySmall)
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onViewBalanceClick, modifier = Modifier.testTag("viewBalance_" + customer.uuid)) {
                Text("Balance")
            }
            TextButton(onClick = onClick) { Text("Open") }
        }
    }
}

// ── Form ──────────────────────

/** "New customer" or "Edit customer", with back and, while a load or save runs, a spinner. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomerFormTopBar(
    customerUuid: String?,
    onNavigateBack: () -> Unit,
    viewModel: CustomerFormViewModel,
    isLoading: Boolean,
) {
    TopAppBar(
        title = { Text(if (customerUuid.isNullOrBlank()) "New customer" else "Edit customer") },
        navigationIcon = { TextButton(onClick = onNavigateBack) { Text("Back") } },
        actions = {
            if (isLoading) CircularProgressIndicator(modifier = Modifier.padding(8.dp))
        },
    )
}

/**
 * Saves the customer in the view model's scope: the save coroutine (ViewModelWorkLambda 10)
 * checks the fields, stores the customer and queues it for sync.
 */
@Composable
fun CustomerFormBottomBar(viewModel: CustomerFormViewModel, isLoading: Boolean) {
    BottomAppBar {
        Button(
            onClick = { viewModel.viewModelScope.launch { ViewModelWorkLambda(viewModel, 10).invoke(this) } },
            enabled = !isLoading,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).testTag("saveCustomerButton"),
        ) { Text("Save") }
    }
}

/**
 * The buyer's fields as they go on a fiscal invoice: the name, TIN and VAT number, the contacts
 * and the address. Each field writes the view model's flow through [CustomerFieldSetter].
 */
@Composable
fun CustomerFormContent(
    customerUuid: String?,
    isLoading: Boolean,
    viewModel: CustomerFormViewModel,
    buyerRegisterName: String,
    buyerTradeName: String,
    buyerTin: String,
    vatNumber: String,
    phoneNo: String,
    email: String,
    houseNo: String,
    street: String,
    city: String,
    province: String,
    paddingValues: PaddingValues,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        if (!customerUuid.isNullOrBlank() && buyerTradeName.isNotBlank() && buyerTradeName != buyerRegisterName) {
            Text("Trading as $buyerTradeName", style = MaterialTheme.typography.bodyMedium)
        }
        Text("Buyer", style = MaterialTheme.typography.titleMedium)
        CustomerField("Name", buyerRegisterName, viewModel, 2, "nameField", isLoading)
        CustomerField("TIN", buyerTin, viewModel, 3, "tinField", isLoading, KeyboardType.Number)
        CustomerField("VAT number", vatNumber, viewModel, 4, "vatField", isLoading, KeyboardType.Number)
        Text("Contacts", style = MaterialTheme.typography.titleMedium)
        CustomerField("Phone", phoneNo, viewModel, 0, "phoneField", isLoading, KeyboardType.Phone)
        CustomerField("E-mail", email, viewModel, 1, "emailField", isLoading, KeyboardType.Email)
        Text("Address", style = MaterialTheme.typography.titleMedium)
        CustomerField("House number", houseNo, viewModel, 5, "houseNoField", isLoading)
        CustomerField("Street", street, viewModel, 6, "streetField", isLoading)
        CustomerField("City", city, viewModel, 7, "cityField", isLoading)
        CustomerField("Province", province, viewModel, 8, "provinceField", isLoading)
    }
}

@Composable
private fun CustomerField(
    label: String,
    value: String,
    viewModel: CustomerFormViewModel,
    index: Int,
    tag: String,
    isLoading: Boolean,
    keyboardType: KeyboardType = KeyboardType.Text,
) {
    val onValueChange = remember(viewModel, index) { CustomerFieldSetter(viewModel, index) }
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth().testTag(tag),
        label = { Text(label) },
        singleLine = true,
        enabled = !isLoading,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
    )
}
