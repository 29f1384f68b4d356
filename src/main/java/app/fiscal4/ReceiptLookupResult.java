/*
 * Abstract base with no members; subtypes carry all state.
 */
package app.fiscal4;

public abstract class ReceiptLookupResult {}
