/*
 * Carries the suspended state of the handler's m call, keeping its text, amount, iterator and
 * other locals on this object between resumes.
 */
package app.fiscal4;

import com.google.android.gms.internal.ads.gl0;

import java.math.BigDecimal;
import java.util.Iterator;

public final class AmountContinuation extends al.c_2 {
    public String text;
    public Object result;
    public int label;
    public long amountValue;
    public BigDecimal amount;
    public Iterator iterator;
    public String firstText;
    public String secondText;
    public final gl0 handler;

    public AmountContinuation(gl0 handler, al.c_2 completion) {
        super(completion);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resume, so m continues from the step kept in label's
        // low bits instead of starting over.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.handler.m(null, null, this);
        return outcome == zk.a_2.COROUTINE_SUSPENDED ? outcome : uk.o_2.box(outcome);
    }
}
