/*
 * Draws the cashier PIN login from LoginViewModel's flows: the collected stage, selected cashier,
 * PIN, error and auth state decide what is shown, and the organisation's active cashiers load once
 * per organisationId. Cashier taps and digits go back through PinDigitHandler, with case 0 on a
 * cashier card and case 1 on a digit. The ⌫, C and Change cashier buttons use PinKeyAction cases
 * 0, 1 and 2.
 */
@file:JvmName("CashierUiKt")

package app.ui.cashier

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import net.lorsavia.zw.wiiva.domain.model.Cashier
import net.lorsavia.zw.wiiva.staging.R

/**
 * The cashier PIN login of [organisationId]: pick an active cashier, then type the 4-digit PIN on
 * the pad (the fourth digit submits it). Once the PIN is accepted the home screen opens in place of
 * the login.
 */
@Composable
fun CashierRoute(navController: NavController, viewModel: LoginViewModel, organisationId: String) {
    val stage by viewModel.stageFlow.collectAsState()
    val cashier by viewModel.selectedCashierFlow.collectAsState()
    val pin by viewModel.pinFlow.collectAsState()
    val error by viewModel.errorFlow.collectAsState()
    val authState by viewModel.authState.collectAsState()
    // Starts as an empty list, so "No cashiers yet" shows until loading ends. It reloads when
    // organisationId changes and drops inactive cashiers.
    val cashiers by produceState(emptyList<Cashier>(), organisationId) {
        value = viewModel.cashierRepository.getCashiersByOrganisation(organisationId).filter { it.isActive }
    }

    // Keyed on authState, so the check reruns on every change of state.
    LaunchedEffect(authState) {
        if (authState is AuthenticatedState) {
            // Popping nav_cashier_login inclusively removes the login from the back stack, so back
            // from home does not return to it.
            navController.navigate(R.id.nav_home, null, NavOptions.Builder().setPopUpTo(R.id.nav_cashier_login, true).build())
        }
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp).testTag("cashierLoginScreen"),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Copied into a local so the null check below smart-casts the delegated value.
        val selected = cashier
        // The PIN pad needs both the right stage and a selected cashier; ENTER_PIN with no cashier
        // still shows the cashier list.
        if (stage == LoginStage.SELECT_CASHIER || selected == null) {
            Text("Select Cashier", style = MaterialTheme.typography.headlineSmall)
            if (cashiers.isEmpty()) {
                Text("No cashiers yet")
            }
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(cashiers) { item ->
                    Card(
                        modifier = Modifier.fillMaxWidth()
                            .clickable { PinDigitHandler(viewModel, 0).invoke(item) }
                            .testTag("loginCashier_${item.uuid}"),
                    ) {
                        Text(item.name, modifier = Modifier.padding(16.dp))
                    }
                }
            }
        } else {
            Text("Enter PIN", style = MaterialTheme.typography.headlineSmall)
            Text(selected.name)
            // Example: pin "12" shows ●●○○.
            Text("●".repeat(pin.length) + "○".repeat(4 - pin.length), style = MaterialTheme.typography.headlineMedium)
            error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            PinPad(viewModel)
            TextButton(onClick = PinKeyAction(viewModel, 2)) { Text("Change cashier") }
        }
    }
}

/** Digits 1-9, then clear, 0 and delete. */
@Composable
private fun PinPad(viewModel: LoginViewModel) {
    // A single handler serves all ten digit keys; each key passes its own digit.
    val onDigit = PinDigitHandler(viewModel, 1)
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        for (row in listOf(listOf(1, 2, 3), listOf(4, 5, 6), listOf(7, 8, 9))) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for (digit in row) {
                    PinKey(digit.toString()) { onDigit(digit) }
                }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            PinKey("C", PinKeyAction(viewModel, 1))
            PinKey("0") { onDigit(0) }
            PinKey("⌫", PinKeyAction(viewModel, 0))
        }
    }
}

@Composable
private fun PinKey(label: String, onClick: () -> Unit) {
    // Each key gets its own test tag from its label, such as pinKey_7 or pinKey_C.
    OutlinedButton(onClick = onClick, modifier = Modifier.size(72.dp).testTag("pinKey_$label")) {
        Text(label, style = MaterialTheme.typography.titleLarge)
    }
}
