package app.payments

import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composable
import app.query.q_2
import app.payment.ui.f5_2
import app.payment.ui.h1_2
import app.payment.ui.x4_2
import app.bridge2.b_2
import app.payment.ui.p

@Composable
fun PaymentMethodSettingsScreen(
    viewModel: PaymentMethodSettingsViewModel,
    onNavigateBack: () -> Unit
) {
    val state =
        b_2.l(viewModel.state)
    // The trailing lambda receives padding, which is passed to the content along with the
    // collected state.
    f5_2.a(
        null,
        { PaymentMethodSettingsTopBar(onNavigateBack) },
        null,
        null,
        null,
        0,
        0L,
        0L,
        null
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
    // Worked out once here; onToggle is passed on whether or not the method is available.
    val unavailable =
        !option.available
    x4_2.c(
        c_2.d(
            q_2.i,
            1f
        ),
        null,
        x4_2.q(
            h1_2.a.current.p,
            0L
        ),
        null,
        null
    ) {
        PaymentMethodOptionContent(
            option,
            onToggle,
            unavailable
        )
    }
}
