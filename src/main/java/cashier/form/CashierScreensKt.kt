/*
 * Compose screens for the cashier form and the cashier list, plus one list row. Each screen
 * collects its view model's StateFlows as state and shows error or message text in a snackbar
 * through a LaunchedEffect keyed on that text. It then passes the values down to content
 * composables. The form screen also loads the cashier being edited and calls onNavigateBack once
 * the save flag becomes true. A list row reacts to clicks only for the current cashier.
 */
@file:JvmName("CashierScreensKt")

package cashier.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import net.lorsavia.zw.wiiva.domain.model.Cashier

@Composable
fun CashierFormScreen(viewModel: CashierFormViewModel, cashierUuid: String?, isOwnerSetup: Boolean, onNavigateBack: () -> Unit) {
    val name by viewModel.nameLiveData.collectAsState()
    val isBusy by viewModel.isBusyState.collectAsState()
    val pin by viewModel.pin.collectAsState()
    val confirmPin by viewModel.confirmPin.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val error by viewModel.error.collectAsState()
    val isSaved by viewModel.isSaved.collectAsState()
    val pinError by viewModel.pinError.collectAsState()
    val nameError by viewModel.nameError.collectAsState()
    // Remembered so the same snackbar host is kept across recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    // Visibility toggles for the two PIN fields; they start hidden and reset whenever the screen
    // leaves composition.
    val showPin = remember { mutableStateOf(false) }
    val showConfirmPin = remember { mutableStateOf(false) }

    // Loads once per view model: a recreated screen keeps the typed fields; a null uuid is
    // passed through as is.
    LaunchedEffect(cashierUuid) {
        if (viewModel.editingCashier.value == null) viewModel.loadCashier(cashierUuid)
    }
    // Keyed on the text, so an identical error set twice in a row does not restart the effect, and
    // an empty string shows nothing.
    LaunchedEffect(error) {
        if (error.isNotEmpty()) {
            snackbarHostState.showSnackbar(error)
        }
    }
    // The effect also runs on the first composition, while isSaved is still false, and then does
    // nothing.
    LaunchedEffect(isSaved) {
        if (isSaved) {
            onNavigateBack()
        }
    }

    // Owner setup wins over the uuid; a null or blank uuid means a new user, so "" gives "Add
    // User".
    val title = if (isOwnerSetup) {
        "Setup Owner PIN"
    } else if (cashierUuid.isNullOrBlank()) {
        "Add User"
    } else {
        "Edit User"
    }
    Scaffold(
        modifier = Modifier.testTag("cashierFormScreen"),
        topBar = { ActionContent(title, onNavigateBack, viewModel) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        content = { paddingValues ->
            CashierFormContent(
                paddingValues, isLoading, isOwnerSetup, viewModel, name, nameError, pinError,
                cashierUuid, isBusy, showPin, pin, showConfirmPin, confirmPin
            )
        }
    )

}

@Composable
fun CashierItem(cashier: Cashier, isCurrentCashier: Boolean, onClick: () -> Unit, onEdit: () -> Unit, onToggleStatus: () -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .then(if (isCurrentCashier) Modifier.clickable(onClick = onClick) else Modifier)
            .testTag("cashierItem_${cashier.uuid}"),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        CashierItemContent(isCurrentCashier, cashier, onToggleStatus, onClick, onEdit)
    }

}

@Composable
fun ManageCashiersScreen(viewModel: ManageCashiersViewModel, onNavigateBack: () -> Unit, onNavigateToCashierForm: (String?) -> Unit) {
    val cashiersState by viewModel.cashiers.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val messageState by viewModel.message.collectAsState()
    val success by viewModel.success.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }

    LaunchedEffect(messageState) {
        if (messageState.isNotEmpty()) {
            snackbarHostState.showSnackbar(messageState)
        }
    }
    // A null value shows nothing; the effect restarts only when the success text changes.
    LaunchedEffect(success) {
        success?.let { snackbarHostState.showSnackbar(it) }
    }

    Scaffold(
        modifier = Modifier.testTag("manageCashiersScreen"),
        topBar = { ActionContent(onNavigateBack) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = { AddCashierButton(onNavigateToCashierForm) },
        content = { paddingValues ->
            ManageCashiersContent(paddingValues, cashiersState, viewModel, onNavigateToCashierForm, isLoading)
        }
    )

}
