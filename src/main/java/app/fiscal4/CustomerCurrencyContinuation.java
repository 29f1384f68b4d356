/*
 * Suspended state of the handler's t call, holding an iterator, three customer references and a
 * currency between resumes.
 */
package app.fiscal4;

import com.google.android.gms.internal.ads.gl0;

import java.util.Iterator;

import net.lorsavia.zw.wiiva.domain.model.Currency;
import net.lorsavia.zw.wiiva.domain.model.Customer;

public final class CustomerCurrencyContinuation extends al.c_2 {
    public Object result;
    public int label;
    public Iterator iterator;
    public Customer customer;
    public Customer currentCustomer;
    public Customer updatedCustomer;
    public Currency currency;
    public final gl0 handler;

    public CustomerCurrencyContinuation(gl0 handler, al.c_2 completion) {
        super(completion);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-entering t with this object lets it continue from label; a COROUTINE_SUSPENDED
        // outcome is returned as is, others through uk.o_2.box.
        Object outcome = this.handler.t(null, this);
        return outcome == zk.a_2.COROUTINE_SUSPENDED ? outcome : uk.o_2.box(outcome);
    }
}
