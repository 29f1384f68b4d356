/*
 * Compose UI for the payment method settings. The screen collects the view model's state and hands
 * it, together with the view model and the scaffold padding, to the content. Each option is drawn
 * as a full-width card whose content receives the toggle callback and whether the option is
 * unavailable.
 */
@file:JvmName("PaymentMethodSettingsScreenKt")

package app.payments

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier

@Composable
fun PaymentMethodSettingsScreen(
    viewModel: PaymentMethodSettingsViewModel,
    onNavigateBack: () -> Unit
) {
    // This is a State object, not a snapshot, so the content reads fresh values on each emission.
    val state =
        viewModel.state.collectAsState()
    Scaffold(
        topBar = { PaymentMethodSettingsTopBar(onNavigateBack) }
    ) { padding ->
        PaymentMethodSettingsContent(
            state,
            viewModel,
            padding
        )
    }
}

@Composable
fun PaymentMethodOptionCard(option: PaymentMethodOption, onToggle: () -> Unit) {
    val unavailable =
        !option.available
    Card(
        modifier = Modifier.fillMaxWidth(
            1f
        ),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        )
    ) {
        PaymentMethodOptionContent(
            option,
            onToggle,
            unavailable
        )
    }
}
