/*
 * Declares no members; it only gives receipt detail actions a common type.
 */
package app.receipt4;

public interface ReceiptDetailAction {}
