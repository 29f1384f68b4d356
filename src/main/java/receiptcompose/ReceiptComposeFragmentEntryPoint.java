package receiptcompose;

/**
 * The entry point of ReceiptComposeFragment into the fragment component. It declares no members:
 * the fragment only casts its component to this type when it attaches.
 */
public interface ReceiptComposeFragmentEntryPoint {
}
