/*
 * A no-argument callback that, only for the current cashier, starts a coroutine in the view
 * model's scope. The coroutine either deletes that cashier or toggles its status through
 * CashierActionSuspend.
 */
package cashier.form

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.Cashier

class CashierActionLambda(
    val isCurrentCashier: Boolean,
    val viewModel: ManageCashiersViewModel,
    val cashier: Cashier,
    val isDeleteAction: Int
) : Function0<Unit> {
    override fun invoke() {
        // For any other cashier the call does nothing.
        if (isCurrentCashier) {
            // The uuid is read once, before the coroutine starts.
            val cashierUuid = cashier.uuid
            viewModel.viewModelScope.launch {
                // 0 deletes the cashier, any other value toggles its status
                if (isDeleteAction == 0) {
                    CashierActionSuspend.deleteCashier(viewModel, cashierUuid)
                } else {
                    CashierActionSuspend.toggleStatus(viewModel, cashierUuid)
                }
            }
        }

    }

}
