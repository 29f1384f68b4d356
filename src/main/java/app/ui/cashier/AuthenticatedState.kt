package app.ui.cashier

import net.lorsavia.zw.wiiva.domain.model.Cashier

/** Authentication succeeded — cashier is set. */
data class AuthenticatedState(val cashier: Cashier) : AuthState() {

    /**
     * Prints "Authenticated" instead of the class name.
     */
    override fun toString(): String = "Authenticated(cashier=$cashier)"
}
