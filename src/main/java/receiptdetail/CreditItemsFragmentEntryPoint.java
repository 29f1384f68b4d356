package receiptdetail;

/**
 * The entry point of CreditItemsFragment into the fragment component. It declares no members: the
 * fragment only casts its component to this type when it attaches.
 */
public interface CreditItemsFragmentEntryPoint {
}
