/*
 * Draws the cashier screen and its parts with Jetpack Compose: a balance card, a transaction row
 * and a deposit or withdrawal dialog. showCashierScreen collects the view model's flows as state,
 * shows each info and error message in a snackbar, and shows a spinner in place of CashierContent
 * while loading. The two dialog flags live only in this composition. The bottom bar sets them, and
 * each dialog's confirm action, a TransactionSubmitAction with mode 1 for deposit and 0 for
 * withdrawal, clears its own flag. showTransactionDialog keeps the form text in remembered state
 * and hands TransactionForm one flag saying whether the amount parses to a positive number and the
 * description is non-blank.
 */
package app.cashier

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import net.lorsavia.zw.wiiva.domain.model.BalanceTransactionWithDetails
import net.lorsavia.zw.wiiva.domain.model.CashierRole
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Lists each map entry as a row in the map's iteration order, showing key and value through
 * toString; an empty map gives an empty card.
 */
@Composable
fun showBalances(balances: Map<*, *>) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            balances.forEach { (currency, amount) ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(
                        text = currency.toString(),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Text(
                        text = amount.toString(),
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }
}

@Composable
fun showCashierScreen(
    viewModel: CashierViewModel,
    onNavigateBack: () -> Unit,
) {
    val customer by viewModel.customerFlow.collectAsState()
    val uiState by viewModel.uiStateFlow.collectAsState()
    val pageState by viewModel.pageStateFlow.collectAsState()
    val isLoading by viewModel.loadingFlow.collectAsState()
    val error by viewModel.errorFlow.collectAsState()
    val isSubmitting by viewModel.submittingFlow.collectAsState()
    val info by viewModel.infoFlow.collectAsState()

    // Any role other than CASHIER counts as a manager here, and the flag only goes to the bottom
    // bar along with the deposit and withdraw callbacks.
    val isManager = viewModel.cashierSessionManager.currentRole != CashierRole.CASHIER
    // Remembered flags that open the dialogs below; they are not held by the view model, so they
    // reset to false if this screen leaves the composition.
    val showDepositDialog = remember { mutableStateOf(false) }
    val showWithdrawDialog = remember { mutableStateOf(false) }

    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on the message, so a new message restarts the effect; clearInfo runs only after
    // showSnackbar returns once the snackbar is dismissed, so a message that arrives first cancels
    // this run before it clears anything.
    LaunchedEffect(info) {
        info?.let { infoMessage ->
            snackbarHostState.showSnackbar(infoMessage)
            viewModel.clearInfo()
        }
    }
    // Errors follow the same pattern through their own effect, so an info message and an error
    // message wait their turn on the same host.
    LaunchedEffect(error) {
        error?.let { errorMessage ->
            snackbarHostState.showSnackbar(errorMessage)
            viewModel.clearError()
        }
    }

    Scaffold(
        topBar = {
            PosTopBar(
                customer = customer,
                onBack = onNavigateBack,
                viewModel = viewModel,
            )
        },
        bottomBar = {
            BottomActionBar(
                isManager = isManager,
                onDeposit = { showDepositDialog.value = true },
                onWithdraw = { showWithdrawDialog.value = true },
                isSubmitting = isSubmitting,
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        },
    ) { padding ->
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(padding),
        ) {
            // While loading, the spinner replaces the content entirely rather than drawing over
            // it.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                )
            } else {
                CashierContent(
                    uiState = uiState,
                    pageState = pageState,
                )
            }
        }
    }

    // Dialogs are drawn after the Scaffold, outside it; isSubmitting is passed as dismissable,
    // which showTransactionDialog reads as blocking outside dismissal while it is true.
    if (showDepositDialog.value) {
        // remember(viewModel) keeps one TransactionSubmitAction per view model across
        // recompositions; mode 1 is passed for deposits.
        showTransactionDialog(
            title = "Customer Deposit",
            dismissable = isSubmitting,
            onDismiss = { showDepositDialog.value = false },
            onConfirm = remember(viewModel) { TransactionSubmitAction(viewModel, showDepositDialog, 1) },
        )
    }

    if (showWithdrawDialog.value) {
        // Mode 0 marks the withdrawal path, which TransactionSubmitAction maps to a different
        // continuation argument than mode 1.
        showTransactionDialog(
            title = "Customer Withdrawal",
            dismissable = isSubmitting,
            onDismiss = { showWithdrawDialog.value = false },
            onConfirm = remember(viewModel) { TransactionSubmitAction(viewModel, showWithdrawDialog, 0) },
        )
    }
}

/**
 * Form state is created when the dialog enters the composition: fields start empty with USD
 * selected and are rebuilt each time the caller removes and re-adds the dialog.
 */
@Composable
fun showTransactionDialog(
    title: String,
    dismissable: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (BigDecimal, String, String) -> Unit,
) {
    val amount = remember { mutableStateOf("") }
    val currency = remember { mutableStateOf("USD") }
    val isNegative = remember { mutableStateOf(false) }
    val description = remember { mutableStateOf("") }

    val currencies =
        listOf(
            "USD",
            "ZWG",
        )

    // Example: "12.50" parses to 12.50 and is valid; "0" and "-3" parse but fail the positive
    // check; "" and "abc" give null and fail.
    val parsedAmount = amount.value.toBigDecimalOrNull()
    val isAmountValid = parsedAmount != null && parsedAmount > BigDecimal.ZERO
    val isDescriptionValid = description.value.isNotBlank()

    // A back press or outside tap calls onDismiss only when dismissable is false; the lambda is
    // remembered per dismissable value, so it keeps the onDismiss from the composition where that
    // value first appeared.
    Dialog(
        onDismissRequest = remember(dismissable) { { if (!dismissable) onDismiss() } },
    ) {
        // Receives the combined validity flag and the parsed amount, which is null whenever the
        // text does not parse.
        TransactionForm(title, dismissable, amount, isNegative, currency, currencies, description, onDismiss, isAmountValid && isDescriptionValid, onConfirm, parsedAmount)
    }
}

/**
 * Shows one transaction as customer name and time on the left and amount with currency on the
 * right.
 */
@Composable
fun showTransactionItem(
    item: BalanceTransactionWithDetails,
) {
    val tx = item.transaction
    // processedAt is read as milliseconds since the epoch, as Date(Long) expects, and formatted in
    // the default locale and time zone; a new formatter is made on each recomposition.
    val dateText = SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(Date(tx.processedAt))

    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)),
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column {
                // A null customer name falls back to the literal label Customer.
                Text(
                    text = item.customerName ?: "Customer",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                )
                Text(
                    text = dateText,
                    fontSize = 12.sp,
                )
            }
            Column(horizontalAlignment = Alignment.End) {
                // The amount comes from string templating, so its format is whatever the value's
                // toString gives, followed by the currency code.
                Text(
                    text = "${tx.amount} ${tx.currency}",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
