package app.cashier;

/**
 * Declares no members: the component (AppComponent) implements it, and CustomerBalanceFragment
 * casts the component to it when attached.
 */
public interface CashierHandle {
}
