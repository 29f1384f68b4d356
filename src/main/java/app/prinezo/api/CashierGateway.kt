package app.prinezo.api

import net.lorsavia.zw.wiiva.domain.model.Cashier

/**
 * Stored cashiers and their PINs.
 */
interface CashierGateway {
    suspend fun fetchRemoteCashier(shiftId: String): Result<Cashier?>

    suspend fun saveCashier(cashier: Cashier): Result<Cashier>

    /** Stores the cashier with this PIN. */
    suspend fun setCashierPin(cashier: Cashier, pin: String): Result<Cashier>

    suspend fun deleteCashier(cashierId: String): Any?

    suspend fun getCashierById(cashierId: String): Cashier?
}
