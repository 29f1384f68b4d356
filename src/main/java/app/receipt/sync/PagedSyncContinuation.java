/*
 * Continuation object for ReceiptSupport.syncPagedItems. invokeSuspend records the result it was
 * resumed with and calls that method again, passing itself so the call can continue from the state
 * stored in these public fields.
 */
package app.receipt.sync;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import app.receipt.mapping2.ReceiptSupport;

import suspending.ContinuationImpl;

public final class PagedSyncContinuation extends ContinuationImpl {
    public String label;
    public Date startDate;
    public List items;
    public String nextCursor, cursor;
    public int pageCount;
    public BigDecimal total;
    public int pageIndex;
    public Iterator iterator;
    public Object result;
    public int label2;
    public final ReceiptSupport service;

    public PagedSyncContinuation(ReceiptSupport service2, ContinuationImpl uCont) {
        this.service = service2;
        super(uCont);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label2 and keeps its lower bits unchanged.
        this.label2 |= Integer.MIN_VALUE;
        return service.syncPagedItems(null, 0, null, this);
    }
}
