/*
 * Resumption frame for PosViewModel.submitOrder; its fields hold the customer name, reference,
 * printed flag, cart state, current and previous order and note across suspension points.
 */
package app.pos.ui;

import net.lorsavia.zw.wiiva.domain.model.Order;

import al.ContinuationImpl;
import uk.Result;
import zk.CoroutineSingletons;

/** @noinspection ALL*/
public final class PaymentContinuation extends ContinuationImpl {

    public final PosViewModel owner;

    public String customerName;

    public String reference;

    public boolean printed;

    public PosUiState cart;

    public Object result;

    public int label;

    public Order order;

    public String note;

    public Order previousOrder;

    public PaymentContinuation(final PosViewModel owner, final ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // On resumption the null and false arguments stand in for inputs the method reads back
        // from this frame. A suspension marker is returned as is, and any other result is boxed
        // with Result.box.
        Object object = this.owner.submitOrder(null, null, null, false, this);
        return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Result.box(object);
    }
}
