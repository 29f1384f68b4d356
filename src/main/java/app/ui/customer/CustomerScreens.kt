/*
 * Compose screens for the customer list and the customer form, plus the card that shows one
 * customer. Both screens read the view model's flows as Compose state and send one-shot messages
 * through a local SnackbarHostState. Each message is shown and then acknowledged back to the view
 * model, which clears it so it is not shown again. The form screen loads the customer for its UUID
 * and returns once a save is flagged. The list screen keeps its own input mode and moves focus to
 * the input whenever a mode is active.
 */
@file:JvmName("CustomerScreens")

package app.ui.customer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import net.lorsavia.zw.wiiva.domain.model.Customer
import app.print.ScreenLambda
import app.util2.ComposableLambda

@Composable
fun CustomerItem(
    customer: Customer,
    onClick: () -> Unit,
    onViewBalanceClick: () -> Unit,
    modifier: Modifier
) {
    // The clickable card and CustomerItemContent get the same onClick; only the content gets the
    // balance action.
    Card(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        CustomerItemContent(
            customer = customer,
            onViewBalanceClick = onViewBalanceClick,
            onClick = onClick
        )
    }
}

@Composable
fun CustomerFormScreen(
    viewModel: CustomerFormViewModel,
    customerUuid: String?,
    onNavigateBack: () -> Unit
) {
    // Each flow is collected on its own and handed to CustomerFormContent as a plain value, so a
    // change to any field reaches the content on the next recomposition.
    val buyerRegisterName by viewModel.buyerRegisterName.collectAsState()
    val buyerTin by viewModel.buyerTin.collectAsState()
    val vatNumber by viewModel.vatNumber.collectAsState()
    val phoneNo by viewModel.phoneNo.collectAsState()
    val email by viewModel.email.collectAsState()
    val province by viewModel.province.collectAsState()
    val city by viewModel.city.collectAsState()
    val street by viewModel.street.collectAsState()
    val houseNo by viewModel.houseNo.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val message by viewModel.message.collectAsState()
    val isSaved by viewModel.isSaved.collectAsState()
    val buyerTradeName by viewModel.buyerTradeName.collectAsState()

    val snackbarHostState = remember { SnackbarHostState() }

    // Load existing customer if UUID is provided
    LaunchedEffect(customerUuid) {
        // Keyed on the UUID, so loading runs again only when a different UUID arrives; a null UUID
        // loads nothing.
        if (customerUuid != null) {
            viewModel.loadExistingCustomer(customerUuid)
        }
    }

    // Show messages from the view model in the snackbar
    LaunchedEffect(message) {
        // showSnackbar suspends until the snackbar is dismissed or times out, so onMessageShown
        // runs only after that; a new message cancels this effect and restarts it with the new
        // one.
        message?.let {
            snackbarHostState.showSnackbar(it)
            viewModel.onMessageShown()
        }
    }

    // Leave the screen once the customer has been saved
    LaunchedEffect(isSaved) {
        // Dismissing the current snackbar lets a message effect waiting in showSnackbar resume and
        // acknowledge it. isSaved is reset before navigating, so a later composition that still
        // sees it does not navigate again.
        if (isSaved) {
            snackbarHostState.currentSnackbarData?.dismiss()
            viewModel.onSavedHandled()
            onNavigateBack()
        }
    }

    // The scaffold's padding goes to the content so it is not drawn under the top and bottom bars.
    Scaffold(
        modifier = Modifier.testTag("customerFormScreen"),
        topBar = {
            CustomerFormTopBar(
                customerUuid = customerUuid,
                onNavigateBack = onNavigateBack,
                viewModel = viewModel,
                isLoading = isLoading
            )
        },
        bottomBar = {
            CustomerFormBottomBar(viewModel = viewModel, isLoading = isLoading)
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { paddingValues ->
        CustomerFormContent(
            customerUuid = customerUuid,
            isLoading = isLoading,
            viewModel = viewModel,
            buyerRegisterName = buyerRegisterName,
            buyerTradeName = buyerTradeName,
            buyerTin = buyerTin,
            vatNumber = vatNumber,
            phoneNo = phoneNo,
            email = email,
            // Address
            houseNo = houseNo,
            street = street,
            city = city,
            province = province,

            paddingValues = paddingValues
        )
    }
}

@Composable
fun CustomerListScreen(
    viewModel: CustomerSearchViewModel,
    isFromPos: Boolean,
    onNavigateBack: () -> Unit,
    onNavigateToCustomerForm: (String) -> Unit,
    onNavigateToCustomerBalance: (String) -> Unit,
    onCustomerSelected: (Customer) -> Unit,
    onImportCustomers: () -> Unit
) {
    val state by viewModel.state.collectAsState()
    val query by viewModel.query.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val error by viewModel.error.collectAsState()
    val message by viewModel.message.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // The content receives the State object itself as uiState, while inputMode is its delegated
    // value used here; both read and write the same state.
    val inputModeState = remember { mutableStateOf(InputMode.NONE) }
    var inputMode by inputModeState
    // One remembered FocusRequester is shared with the content as listState and used by the effect
    // below to focus the input.
    val focusRequester = remember { FocusRequester() }

    // Errors and messages have separate effects and acknowledgements, so each flow is cleared on
    // its own. Both use one host, which shows one snackbar at a time.
    LaunchedEffect(error) {
        error?.let {
            snackbarHostState.showSnackbar(it)
            viewModel.onErrorDismissed()
        }
    }

    LaunchedEffect(message) {
        message?.let {
            snackbarHostState.showSnackbar(it)
            viewModel.onMessageShown()
        }
    }

    // Move focus to the input when an input mode is active
    LaunchedEffect(inputMode) {
        // Keyed on the mode, so focus is requested each time the mode changes to a value other
        // than NONE; a change back to NONE requests nothing.
        if (inputMode != InputMode.NONE) {
            focusRequester.requestFocus()
        }
    }

    // The top bar changes the mode through onInputModeChange, and the FAB and bottom bar only read
    // it. isFromPos becomes the content's isSearchActive, and an edit request with a null UUID is
    // passed on as an empty string.
    Scaffold(
        modifier = Modifier.testTag("customerListScreen"),
        topBar = {
            CustomerListTopBar(
                onNavigateBack = onNavigateBack,
                viewModel = viewModel,
                inputMode = inputMode,
                onInputModeChange = { inputMode = it }
            )
        },
        bottomBar = {
            CustomerListBottomBar(onImportClick = onImportCustomers, inputMode = inputMode)
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = {
            CustomerListFab(onNavigateToCustomerForm = onNavigateToCustomerForm, inputMode = inputMode)
        }
    ) { paddingValues ->
        CustomerListContent(
            paddingValues = paddingValues,
            customersState = rememberUpdatedState(state),
            isSearchActive = isFromPos,
            onSelectCustomer = onCustomerSelected,
            onEditCustomer = { onNavigateToCustomerForm(it ?: "") },
            onViewBalance = onNavigateToCustomerBalance,
            uiState = inputModeState,
            listState = focusRequester,
            viewModel = viewModel,
            queryState = rememberUpdatedState(query),
            isLoadingState = rememberUpdatedState(isRefreshing)
        )
    }
}

/** The same card under the name the list item content (CustomerListItemContent) gives it. */
@Composable
fun CustomerCard(customer: Customer, onClick: () -> Unit, onViewBalanceClick: () -> Unit, modifier: Modifier) {
    // Passes every argument through unchanged, so a CustomerCard looks and behaves the same as a
    // CustomerItem.
    CustomerItem(customer, onClick, onViewBalanceClick, modifier)
}

/**
 * The back icons of the customer screens' bars (ScreenLambda 0 and 4, which nothing else builds),
 * as the approval bars (ApprovalComposables 9 and 10) put them in their "backButton".
 */
@JvmField
val composableLambda1 = ComposableLambda(ScreenLambda(0), false, 1848395201)

@JvmField
val composableLambda3 = ComposableLambda(ScreenLambda(4), false, 1848395203)
