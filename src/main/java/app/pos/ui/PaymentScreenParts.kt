package app.pos.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import java.math.BigDecimal
import net.lorsavia.zw.wiiva.domain.model.PaymentMethod

/**
 * The payment screen's parts, which its lowered content classes (PaymentScaffoldContent,
 * LazyListContent's sections and rows, the amount dialog's buttons) hand on to. Each reads the
 * payment state it is given and acts on the view model's state as the screen's other actions do.
 */
object PaymentScreenParts {

    /** Runs [content] in the composition of a lowered lambda, with the composer it was handed. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun compose(composer: Any?, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit)(composer as Composer, 0)
    }

    private fun amountText(amount: BigDecimal, currency: String) = "%.2f %s".format(amount, currency)

    private fun methodName(code: String) = PaymentMethod.fromCode(code)?.displayName ?: code

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun TopBar(onNavigateBack: () -> Unit) {
        TopAppBar(
            title = { Text("Payment") },
            navigationIcon = {
                IconButton(onClick = onNavigateBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
            },
        )
    }

    /** The bottom bar: back to the cart, and Confirm once the payments cover the total. */
    @Composable
    fun BottomBar(fullyPaid: Boolean, onNavigateBack: () -> Unit, onConfirm: () -> Unit, state: State<*>) {
        val uiState = state.value as PaymentUiState
        Row(
            Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            OutlinedButton(onClick = onNavigateBack, modifier = Modifier.weight(1f)) { Text("Back") }
            Button(
                onClick = onConfirm,
                enabled = fullyPaid && !uiState.isLoading,
                modifier = Modifier.weight(1f).testTag("confirmPaymentButton"),
            ) { Text("Confirm") }
        }
    }

    /** The scaffold's body: the payment list of [LazyListContent] below the top bar. */
    @Composable
    fun Body(padding: PaddingValues, content: LazyListContent) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) { content.invoke(this as LazyListScope) }
    }

    /**
     * The header card: total, what is still to pay and, during amount input, the amount field with
     * Next, which moves on to picking the method.
     */
    @Composable
    fun Header(isComplete: Boolean, viewModel: PaymentViewModel, focusRequester: FocusRequester, remaining: BigDecimal, state: State<*>) {
        val uiState = state.value as PaymentUiState
        Card(Modifier.fillMaxWidth().padding(top = 12.dp)) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("Total: ${amountText(uiState.totalAmount, uiState.currency)}", fontWeight = FontWeight.Bold)
                Text("Remaining: ${amountText(remaining, uiState.currency)}")
                uiState.customer?.let { Text("Customer: ${it.name}") }
                if (!isComplete && uiState.step == PaymentStep.AmountInput) {
                    OutlinedTextField(
                        value = uiState.amountInput,
                        onValueChange = { viewModel.onAmountChanged(it) },
                        label = { Text("Amount (blank pays the remaining)") },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        modifier = Modifier.fillMaxWidth().focusRequester(focusRequester).testTag("amountInput"),
                    )
                    Button(
                        onClick = { viewModel.uiState.value = viewModel.uiState.value.copy(step = PaymentStep.MethodSelection) },
                        modifier = Modifier.fillMaxWidth(),
                    ) { Text("Next") }
                } else if (!isComplete) {
                    val amount = uiState.amountInput.toBigDecimalOrNull() ?: remaining
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("Amount: ${amountText(amount, uiState.currency)}", modifier = Modifier.weight(1f))
                        TextButton(onClick = { viewModel.uiState.value = viewModel.uiState.value.copy(step = PaymentStep.AmountInput) }) {
                            Text("Change")
                        }
                    }
                }
            }
        }
    }

    /** The customer's balance, with a button that pays what it can of the remaining amount from it. */
    @Composable
    fun BalanceSection(viewModel: PaymentViewModel, state: State<*>) {
        val uiState = state.value as PaymentUiState
        val balance = uiState.customerBalance ?: BigDecimal.ZERO
        Card(Modifier.fillMaxWidth()) {
            Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("Customer balance: ${amountText(balance, uiState.currency)}", modifier = Modifier.weight(1f))
                Button(onClick = { viewModel.payFromBalance() }) { Text("Pay from balance") }
            }
        }
    }

    /** The change due once the payments cover the total, and for a customer the credit toggle. */
    @Composable
    fun ChangeSummary(viewModel: PaymentViewModel, state: State<*>) {
        val uiState = state.value as PaymentUiState
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("Change due: ${amountText(uiState.changeDue, uiState.currency)}", fontWeight = FontWeight.Bold)
                if (uiState.customer != null && uiState.totalChangeDue.signum() > 0) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("Credit change to customer", modifier = Modifier.weight(1f))
                        Switch(
                            checked = uiState.creditChangeToCustomer,
                            // On, the credit dialog opens seeded with the change due; off, nothing is credited.
                            onCheckedChange = { viewModel.setEditing(!uiState.creditChangeToCustomer) },
                        )
                    }
                    if (uiState.creditChangeToCustomer) {
                        Text("Credited: ${amountText(uiState.amountToCredit, uiState.currency)}")
                    }
                }
            }
        }
    }

    @Composable
    fun TaxDetailsSection(onAddTaxDetails: () -> Unit) {
        Card(Modifier.fillMaxWidth()) {
            Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("The customer's tax details are required", modifier = Modifier.weight(1f))
                TextButton(onClick = onAddTaxDetails) { Text("Add") }
            }
        }
    }

    /**
     * One row of up to two payment methods. A pick hands the method and the amount (the amount
     * entered, else what is still to pay) to [onMethodSelected]; while a method is being processed
     * no other can be picked.
     */
    @Composable
    fun MethodRow(
        methods: List<*>,
        onMethodSelected: (Any?, Any?, Any?) -> Any?,
        state: State<*>,
        remaining: BigDecimal,
        hasSelection: Boolean,
    ) {
        val uiState = state.value as PaymentUiState
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            for (method in methods) {
                val code = method as String
                Button(
                    onClick = {
                        val amount = uiState.amountInput.toBigDecimalOrNull() ?: remaining
                        onMethodSelected(code, amount, PaymentMethod.fromCode(code))
                    },
                    enabled = !hasSelection && !uiState.isLoading,
                    modifier = Modifier.weight(1f).testTag("method_$code"),
                ) { Text(methodName(code)) }
            }
            // A lone method in the last row keeps half the width.
            if (methods.size == 1) Spacer(Modifier.weight(1f))
        }
    }

    /** Identifying the customer while the method is picked: a scanned QR code or a loyalty card. */
    @Composable
    fun CustomerActions(onScanQR: () -> Unit, onLoyaltyCard: () -> Unit, state: State<*>) {
        val uiState = state.value as PaymentUiState
        if (uiState.customer == null) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                OutlinedButton(onClick = onScanQR, modifier = Modifier.weight(1f)) { Text("Scan QR") }
                OutlinedButton(onClick = onLoyaltyCard, modifier = Modifier.weight(1f)) { Text("Loyalty card") }
            }
        }
    }

    /** A payment made so far, with a button that removes it. */
    @Composable
    fun PaymentRow(entry: PaymentEntry, viewModel: PaymentViewModel, state: State<*>) {
        val uiState = state.value as PaymentUiState
        Card(Modifier.fillMaxWidth()) {
            Row(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(methodName(entry.method), modifier = Modifier.weight(1f))
                Text(amountText(entry.amount, uiState.currency))
                IconButton(onClick = { viewModel.removePaymentEntry(entry, state) }) { Icon(Icons.Filled.Delete, "Remove") }
            }
        }
    }

    @Composable
    fun SectionTitle(text: String) {
        Text(text, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(top = 8.dp))
    }

    @Composable
    fun FooterSpacer() {
        Spacer(Modifier.height(80.dp))
    }

    /**
     * The credit dialog's body: the amount of the change to credit to the customer, at most the
     * change due; what is left of the change is paid out.
     */
    @Composable
    fun CreditText(remaining: BigDecimal, amount: BigDecimal, viewModel: PaymentViewModel, exceedsLimit: Boolean, state: State<*>) {
        val uiState = state.value as PaymentUiState
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("Change due: ${amountText(uiState.totalChangeDue, uiState.currency)}")
            OutlinedTextField(
                value = uiState.creditInput,
                onValueChange = { viewModel.onEditInputChanged(it) },
                label = { Text("Amount to credit") },
                singleLine = true,
                isError = exceedsLimit,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                modifier = Modifier.fillMaxWidth().testTag("creditInput"),
            )
            if (exceedsLimit) {
                Text("The amount exceeds the change due", color = MaterialTheme.colorScheme.error)
            }
            Text("Credited: ${amountText(amount, uiState.currency)}, paid out: ${amountText(remaining, uiState.currency)}")
        }
    }

    /** Credits the amount entered in the credit dialog to the customer and closes the dialog. */
    @Composable
    fun CreditConfirmButton(viewModel: PaymentViewModel, exceedsLimit: Boolean, state: State<*>) {
        TextButton(
            onClick = {
                val amount = (state.value as PaymentUiState).creditInput.toBigDecimalOrNull() ?: BigDecimal.ZERO
                viewModel.creditChange(amount)
            },
            enabled = !exceedsLimit,
        ) { Text("Confirm") }
    }

    @Composable
    fun CreditCancelButton(viewModel: PaymentViewModel) {
        TextButton(onClick = { viewModel.resetEditing() }) { Text("Cancel") }
    }
}
