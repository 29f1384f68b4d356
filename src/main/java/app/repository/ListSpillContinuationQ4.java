/*
 * Keeps the locals of ReceiptRepositoryImpl.importReceipts alive across suspensions so that a loop
 * over receipts can resume at the same element after each awaited call.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ListSpillContinuationQ4 extends ContinuationImpl {
    /**
     * The list, iterator, collections, index and count fields hold the loop's progress while the
     * import is suspended.
     */
    public List list;
    public long timestamp;
    public Iterator iterator;
    public Collection collection;
    public Object result;
    public int index;
    public int count;
    public Collection pending;
    public List items;
    public int label;

    public final ReceiptRepositoryImpl owner;

    public ListSpillContinuationQ4(ReceiptRepositoryImpl owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the value and sets label's sign bit to signal a resumption, then re-enters
        // importReceipts with this object.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.importReceipts(null, this);
    }
}
