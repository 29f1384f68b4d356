/*
 * Resume point for PosViewModel.resolvePrice: it stores the result, sets a flag bit and calls
 * resolvePrice again with itself.
 */
package app.pos.ui;

import java.math.BigDecimal;

public final class TotalsContinuation extends al.c_2 {
    public int minusOne;
    public Object item;
    public BigDecimal total;
    public final PosViewModel owner;
    public TotalsContinuation(PosViewModel owner, al.c_2 completion) {
        super(completion);
        this.owner = owner;
    }
    public final Object invokeSuspend(Object result) {
        item = result;
        // -2147483648 is Integer.MIN_VALUE, so only the sign bit is set and all lower bits stay as
        // they were.
        minusOne |= -2147483648;
        return PosViewModel.resolvePrice(owner, null, null, this);
    }
}
