/*
 * Declares no members, so implementing it only tags a type.
 */
package cashier.form;

public interface CashierStateMarker {}
