/*
 * Holds the saved state of a suspended OrdersListViewModel.cancelOrder call. When the coroutine
 * resumes, invokeSuspend records the result, sets the resume bit and calls cancelOrder again with
 * this object, keeping the order in a field.
 */
package app.checkout;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import net.lorsavia.zw.wiiva.domain.model.Order;

public final class OrderContinuation extends ContinuationImpl {
    public final OrdersListViewModel viewModel;
    public Order order;
    public Object result;
    public int resultMask;

    public OrderContinuation(OrdersListViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object raw) {
        result = raw;
        // The sign bit tells cancelOrder that it is being resumed from this state and is not a
        // fresh call.
        resultMask |= Integer.MIN_VALUE;
        Object outcome = viewModel.cancelOrder(null, this);
        // A suspension marker is returned unchanged, so the caller suspends too; any other outcome
        // is passed through uk.o_2.box first.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : uk.o_2.box(outcome);
    }
}
