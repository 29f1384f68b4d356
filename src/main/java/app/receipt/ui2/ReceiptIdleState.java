/*
 * Stateless singleton ReceiptState for the idle case, meant to be compared by type or against
 * INSTANCE.
 */
package app.receipt.ui2;

public final class ReceiptIdleState extends ReceiptState {
    public static final ReceiptIdleState INSTANCE = new ReceiptIdleState();
}
