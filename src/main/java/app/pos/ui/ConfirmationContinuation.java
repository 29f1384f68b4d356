/*
 * Resumption frame for ConfirmationFragment.autoPrintReceipt: it stores the value it is resumed
 * with and calls that method again with itself, so the suspended call continues from its saved
 * label.
 */
package app.pos.ui;

import net.lorsavia.zw.wiiva.ui.pos.ConfirmationFragment;

import al.ContinuationImpl;

public final class ConfirmationContinuation extends ContinuationImpl {

    public final ConfirmationFragment fragment;

    public Object result;

    public int label;

    public ConfirmationContinuation(final ConfirmationFragment fragment, final ContinuationImpl continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resumption, so under the Kotlin continuation convention the
        // method reuses this frame rather than wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        return this.fragment.autoPrintReceipt(null, this);
    }
}
