/*
 * Declares an empty interface, so implementing it adds no methods to a type.
 */
package app.balance;

public interface StateMarker {
}
