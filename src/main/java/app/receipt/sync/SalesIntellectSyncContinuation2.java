/*
 * Continuation object for ReceiptSupport.syncSalesIntellectLines. invokeSuspend records the result
 * it was resumed with and calls that method again, passing itself so the call can continue from
 * the state stored in these public fields.
 */
package app.receipt.sync;

import java.util.Date;

import net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect.SalesIntellectLineProductDto;

import app.receipt.mapping2.ReceiptSupport;

import suspending.ContinuationImpl;

public final class SalesIntellectSyncContinuation2 extends ContinuationImpl {
    public String referenceNo;
    public String taxCode;
    public Date date;
    public SalesIntellectLineProductDto product;
    public int count;
    public boolean flag;
    public Object result;
    public int label;
    public final ReceiptSupport service;

    public SalesIntellectSyncContinuation2(ReceiptSupport service2, ContinuationImpl uCont) {
        this.service = service2;
        super(uCont);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return service.syncSalesIntellectLines(null, 0, null, false, this);
    }
}
