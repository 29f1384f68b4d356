/*
 * Holds the saved state of a suspended OrdersListViewModel.printOrder call, with slots for the
 * order, its id and a ViewModelHolder. On resume, invokeSuspend records the result, sets the
 * resume bit and calls printOrder again with this object.
 */
package app.checkout;

import app.viewmodel.ViewModelHolder;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import net.lorsavia.zw.wiiva.domain.model.Order;

public final class OrderContinuation2 extends ContinuationImpl {
    public final OrdersListViewModel viewModel;
    public Order order;
    public String orderId;
    public Object result;
    public ViewModelHolder holder;
    public int resultMask;

    public OrderContinuation2(OrdersListViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override public final Object invokeSuspend(Object raw) {
        this.result = raw;
        // The sign bit flags the resume, so printOrder reads this state instead of treating the
        // call as new.
        this.resultMask |= Integer.MIN_VALUE;
        Object res = this.viewModel.printOrder(null, null, this);
        // The caller keeps suspending only when printOrder itself suspends; otherwise the value
        // goes through uk.o_2.box.
        return (res == CoroutineSingletons.COROUTINE_SUSPENDED) ? res : uk.o_2.box(res);
    }
}
