/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package app.currency.ui;

public interface Callback {
}
