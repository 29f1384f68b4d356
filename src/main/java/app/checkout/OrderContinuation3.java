/*
 * Holds the saved state of a suspended OrdersListViewModel.retrieveOrder call, with slots for an
 * order id, an order and a pending order. On resume, invokeSuspend stores the result, sets the
 * resume bit and calls retrieveOrder again with itself.
 */
package app.checkout;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import net.lorsavia.zw.wiiva.domain.model.Order;

public final class OrderContinuation3 extends ContinuationImpl {
    public final OrdersListViewModel viewModel;
    public String orderId;
    public Order order;
    public Object result;
    public Order pendingOrder;
    public int resultMask;

    public OrderContinuation3(OrdersListViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override public final Object invokeSuspend(Object val) {
        result = val;
        // Setting the sign bit marks a resume, which makes retrieveOrder continue from these
        // fields.
        resultMask |= Integer.MIN_VALUE;
        Object res = viewModel.retrieveOrder(null, null, this);
        // A suspension marker passes straight back to the caller; any other result is handed to
        // uk.o_2.box before it is returned.
        return (res == CoroutineSingletons.COROUTINE_SUSPENDED) ? res : uk.o_2.box(res);
    }
}
