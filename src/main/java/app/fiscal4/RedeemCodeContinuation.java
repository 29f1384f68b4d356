/*
 * Holds a code string and a RedeemCodeResponse while the handler's s call is suspended, and
 * re-enters s on resume.
 */
package app.fiscal4;

import com.google.android.gms.internal.ads.gl0;

import net.lorsavia.zw.wiiva.domain.usecase.RedeemCodeResponse;

public final class RedeemCodeContinuation extends al.c_2 {
    public Object result;
    public int label;
    public RedeemCodeResponse response;
    public String code;
    public final gl0 handler;

    public RedeemCodeContinuation(gl0 handler, al.c_2 completion) {
        super(completion);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.handler.s(null, this);
        // A suspension is propagated as is; any finished outcome passes through uk.o_2.box first.
        return outcome == zk.a_2.COROUTINE_SUSPENDED ? outcome : uk.o_2.box(outcome);
    }
}
