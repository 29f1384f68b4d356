package app.ui.cashier;

/**
 * The injector of CashierLoginFragment: the fragment component implements it, and the fragment
 * casts its component to it. Declares no members.
 */
public interface CashierMarker {}
