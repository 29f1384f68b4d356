package app.bridge2

import android.app.Activity
import app.receipt4.CreditDebitNoteViewModel
import androidx.compose.runtime.MutableState
import app.ui.cashier.AuthenticatedState
import app.ui.cashier.LoginViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import net.lorsavia.zw.wiiva.domain.model.Cashier
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.ui.cashier.CashierLoginFragment

/**
 * Coroutine blocks of the app that R8 merged into one class under this name; kind selects the
 * block and the captures are cast to the types that block expects. Kind 12 reads the organisation
 * id that the cashier login lists the cashiers of (fragment, state to fill), kind 13 submits the cashier PIN
 * of the login screen (view model, cashier, PIN), kind 17 prints the receipt of the receipt detail
 * screen (view model, receipt, activity) and kind 18 offers it to the share sheet (view model).
 * The other kinds that callers build are not written yet and fail when run.
 */
class m2_2 private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : suspend (CoroutineScope) -> Unit {

    /** Three captures, an unused completion slot and the kind. */
    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<*>?, kind: Int) :
        this(kind, first, second, third)

    /** Two captures, an unused completion slot and the kind. */
    constructor(first: Any?, second: Any?, completion: Continuation<*>?, kind: Int) :
        this(kind, first, second, null)

    /** One capture, an unused completion slot and the kind. */
    constructor(first: Any?, completion: Continuation<*>?, kind: Int) : this(kind, first, null, null)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            13 -> {
                val viewModel = first as LoginViewModel
                // CashierService.login starts the cashier session when the PIN matches. A refused
                // PIN shows the service's message and empties the pad for the next try.
                viewModel.authenticator.login((second as Cashier).uuid, third as String)
                    .onSuccess {
                        viewModel.error.value = null
                        viewModel.authState.value = AuthenticatedState(it)
                    }
                    .onFailure {
                        viewModel.error.value = it.message
                        viewModel.pin.value = ""
                    }
            }
            12 -> {
                // The organisation whose cashiers the login lists, with the fallback id that the
                // cashier form stores cashiers under when no organisation is stored.
                @Suppress("UNCHECKED_CAST")
                (second as MutableState<String?>).value =
                    (first as CashierLoginFragment).preferencesRepository.getOrganisationId() ?: "default-org"
            }
            17 -> (first as CreditDebitNoteViewModel).printReceipt(second as Receipt, third as Activity)
            18 -> (first as CreditDebitNoteViewModel).shareReceipt()
            else -> throw IllegalStateException("m2_2: kind $kind is not written")
        }
    }
}
