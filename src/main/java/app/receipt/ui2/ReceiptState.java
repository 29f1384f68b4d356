/*
 * Abstract base for the receipt screen's states. ReceiptIdleState and ReceiptLoadedState extend it
 * as singletons.
 */
package app.receipt.ui2;

public abstract class ReceiptState {
}
