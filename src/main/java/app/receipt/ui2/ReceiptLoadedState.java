/*
 * Stateless singleton ReceiptState for the loaded case, which ReceiptStateObserver checks for by
 * type.
 */
package app.receipt.ui2;

public final class ReceiptLoadedState extends ReceiptState {
    public static final ReceiptLoadedState INSTANCE = new ReceiptLoadedState();
}
