/*
 * Resumption frame for PosViewModel.retrieveOrder; its code and order fields carry values between
 * suspension points, and each resumption calls retrieveOrder again with this frame.
 */
package app.pos.ui;

import net.lorsavia.zw.wiiva.domain.model.Order;

import al.ContinuationImpl;
import uk.Result;
import zk.CoroutineSingletons;

/** @noinspection ALL*/
public final class OrderSaveContinuation extends ContinuationImpl {

    public final PosViewModel owner;

    public String code;

    public Order order;

    public Object result;

    public int label;

    public OrderSaveContinuation(final PosViewModel owner, final ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object object = this.owner.retrieveOrder(null, null, this);
        // A suspension marker passes through unchanged; any other value is wrapped by Result.box
        // before it returns to the resumer.
        return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Result.box(object);
    }
}
