/*
 * Holds just result and label for TaggedDelegate.submit and re-enters it on resume.
 */
package app.fiscal4;

import app.checkout.tagged.TaggedDelegate;

public final class SubmitContinuation extends al.c_2 {
    public Object result;
    public int label;
    public final TaggedDelegate taggedDelegate;

    public SubmitContinuation(TaggedDelegate taggedDelegate, al.c_2 completion) {
        super(completion);
        this.taggedDelegate = taggedDelegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.taggedDelegate.submit(null, null, null, null, this);
        // COROUTINE_SUSPENDED goes back unchanged so the caller suspends too; other outcomes pass
        // through uk.o_2.box.
        return outcome == zk.a_2.COROUTINE_SUSPENDED ? outcome : uk.o_2.box(outcome);
    }
}
