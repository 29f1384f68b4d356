package cashier.form;

/**
 * The injector of CashierFormFragment: the fragment component implements it, and the fragment
 * casts its component to it. Declares no members.
 */
public interface CashierFormMarker {}
