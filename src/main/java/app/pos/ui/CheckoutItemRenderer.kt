/*
 * Renders parts of a checkout list from a shared PaymentUiState holder, choosing what to draw from
 * the integer mode fixed at construction. Mode 0 draws a balance payment button. Mode 1 draws the
 * change due card, which builds a second renderer in mode 2 to draw the card's body. Every element
 * reads stateHolder.value during composition and sends user actions to the PaymentViewModel, so
 * the renderer never writes the state itself.
 */
package app.pos.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.pos.ui.PaymentUiState

class CheckoutItemRenderer(
    private val viewModelCallbacks: PaymentViewModel,
    private val stateHolder: MutableState<PaymentUiState>,
    private val mode: Int
) {
    // Mode 0 and 1 render lazy list items, any other mode renders the body of the change due card.
    @Composable
    operator fun invoke(receiver: Any) {
        // The receiver must match the mode: modes 0 and 1 cast it to LazyItemScope and every other
        // mode casts it to ColumnScope, so a mismatched receiver throws ClassCastException during
        // composition.
        when (mode) {
            0 -> invokeUseBalanceButton(receiver as LazyItemScope)
            1 -> invokeChangeDueCard(receiver as LazyItemScope)
            else -> invokeChangeDueCardBody(receiver as ColumnScope)
        }
    }

    @Composable
    private fun invokeUseBalanceButton(receiver: LazyItemScope) {
        // The button is disabled while isLoading is true, so payFromBalance cannot be triggered
        // again while a load is in progress.
        Button(
            onClick = { viewModelCallbacks.payFromBalance() },
            modifier = Modifier.fillMaxWidth().testTag("useCustomerBalanceButton"),
            enabled = !stateHolder.value.isLoading
        ) {
            Text("Use Customer Balance")
        }
    }

    @Composable
    private fun invokeChangeDueCard(receiver: LazyItemScope) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
        ) {
            // The Card content lambda has a ColumnScope receiver, so passing this makes mode 2's
            // ColumnScope cast succeed. The nested renderer shares the same view model and state
            // holder.
            CheckoutItemRenderer(viewModelCallbacks, stateHolder, 2)(this)
        }
    }

    @Composable
    private fun invokeChangeDueCardBody(receiver: ColumnScope) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Change Due",
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyLarge
                )
                // The amount is formatted to two decimals in the default locale and followed by
                // the currency. For example, changeDue 3.5 with currency "EUR" shows "3.50 EUR" in
                // an English locale.
                Text(
                    text = "${"%.2f".format(stateHolder.value.changeDue)} ${stateHolder.value.currency}",
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineSmall
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The credit option only appears when a customer is set. With no customer, the card
            // shows only the change due line.
            if (stateHolder.value.customer != null) {
                // Tapping anywhere on the row sends the opposite of the current creditChangeToCustomer, so
                // the label toggles the same as the checkbox.
                Row(
                    modifier = Modifier.fillMaxWidth().clickable(
                        onClick = {
                            viewModelCallbacks.setEditing(!stateHolder.value.creditChangeToCustomer)
                        }
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The checkbox passes its new checked value straight to setEditing. This gives
                    // the same result as the row click, which sends the negation of the current
                    // value.
                    Checkbox(
                        checked = stateHolder.value.creditChangeToCustomer,
                        onCheckedChange = { viewModelCallbacks.setEditing(it) },
                        modifier = Modifier.testTag("creditChangeCheckbox")
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "Credit change to customer account",
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // The credit amount shows only while creditChangeToCustomer is true and uses the
                // same two-decimal and currency format as the change due line.
                if (stateHolder.value.creditChangeToCustomer) {
                    Text(
                        text = "To Credit:",
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    Text(
                        text = "${"%.2f".format(stateHolder.value.amountToCredit)} ${stateHolder.value.currency}",
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.headlineSmall
                    )
                }
            }
        }
    }
}
