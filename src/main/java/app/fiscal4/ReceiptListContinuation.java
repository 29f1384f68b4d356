/*
 * Keeps a receipt list and one Receipt while TaggedDelegate.validateReceipt is suspended, and
 * re-enters that method on resume.
 */
package app.fiscal4;

import app.checkout.tagged.TaggedDelegate;
import java.util.ArrayList;
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

public final class ReceiptListContinuation extends al.c_2 {
    public ArrayList receipts;
    public Receipt receipt;
    public Object result;
    public int label;
    public final TaggedDelegate taggedDelegate;

    public ReceiptListContinuation(TaggedDelegate taggedDelegate, al.c_2 completion) {
        super(completion);
        this.taggedDelegate = taggedDelegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // validateReceipt's outcome goes straight back, so a suspension marker propagates to the
        // caller.
        return this.taggedDelegate.validateReceipt(null, this);
    }
}
