/*
 * Runs the delete and status-toggle requests for the cashier list, writing progress and outcome
 * into the view model's shared state flows. Each method raises the loading flag, clears the
 * message and calls the repository. A successful Result sets the success text and reloads the
 * list; a failed Result's message goes to messageState. A FiscalException yields a permission
 * message, and any other exception is logged and its text shown.
 */
package cashier.form

import android.util.Log
import app.fiscal4.FiscalException

object CashierActionSuspend {
    suspend fun deleteCashier(model: ManageCashiersViewModel, cashierUuid: String) {
        try {
            model.loadingState.value = true
            // Clearing the text first matters because a StateFlow emits only on a change of value.
            // Without it, the same error set twice in a row would not reach the screen again.
            model.messageState.value = ""

            val success = model.cashierRepository.deleteCashier(cashierUuid)
            success
                .onSuccess {
                    model.successState.value = "Cashier deleted successfully"
                    // loadCashiers starts its own coroutine, so the list is not yet refreshed when
                    // this method continues.
                    model.loadCashiers()
                }
                .onFailure { e ->
                    model.messageState.value = e.message ?: "Failed to delete cashier"
                }

            model.loadingState.value = false
        } catch (e: FiscalException) {
            model.messageState.value = "Access denied: insufficient permissions"
            model.loadingState.value = false
        } catch (e: Exception) {
            Log.e("ManageCashiersViewModel", "Error deleting cashier", e)
            model.messageState.value = "Error: ${e.message}"
            model.loadingState.value = false
        }
    }

    suspend fun toggleStatus(model: ManageCashiersViewModel, cashierUuid: String) {
        try {
            model.loadingState.value = true
            model.messageState.value = ""

            val result = model.cashierRepository.toggleStatus(cashierUuid)

            result
                .onSuccess {
                    model.successState.value = "User status updated"
                    model.loadCashiers()
                }
                .onFailure { e ->
                    model.messageState.value = e.message ?: "Failed to update status"
                }

            model.loadingState.value = false
        } catch (e: FiscalException) {
            model.messageState.value = "Access denied: insufficient permissions"
            model.loadingState.value = false
        } catch (e: Exception) {
            Log.e("ManageCashiersViewModel", "Error toggling user status", e)
            model.messageState.value = "Error: ${e.message}"
            model.loadingState.value = false
        }
    }
}
