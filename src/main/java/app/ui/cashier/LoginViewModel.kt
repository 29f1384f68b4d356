/*
 * Holds the login screen's state as paired flows: each mutable flow is written directly by the
 * handler classes, and its read-only twin, made by asStateFlow, is what observers collect. It
 * starts at cashier selection, with no cashier, an empty PIN and no error.
 */
package app.ui.cashier

import androidx.lifecycle.ViewModel
import app.repository.CashierRepository
import app.fiscal4.CashierService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import net.lorsavia.zw.wiiva.domain.model.Cashier

class LoginViewModel(
    val authenticator: CashierService,
    val cashierRepository: CashierRepository,
) : ViewModel() {

    val stage = MutableStateFlow<LoginStage>(LoginStage.SELECT_CASHIER)
    val stageFlow: StateFlow<LoginStage> = stage.asStateFlow()
    val selectedCashier = MutableStateFlow<Cashier?>(null)
    val selectedCashierFlow: StateFlow<Cashier?> = selectedCashier.asStateFlow()
    /**
     * The PIN is kept as a string of at most four characters, trimmed or reset only by the
     * handlers.
     */
    val pin = MutableStateFlow("")
    val pinFlow: StateFlow<String> = pin.asStateFlow()
    val error = MutableStateFlow<String?>(null)
    val errorFlow: StateFlow<String?> = error.asStateFlow()

    /** [ShowLoginForm] until a PIN is accepted, then [AuthenticatedState] with the cashier. */
    val authState = MutableStateFlow<AuthState>(ShowLoginForm.INSTANCE)
}
