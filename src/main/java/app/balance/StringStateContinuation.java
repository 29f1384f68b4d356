/*
 * Resumes SequenceIncrementer.incrementSequence, keeping one string and one long. Unlike its
 * siblings, it takes a plain Continuation as parent. invokeSuspend stores the resume value, sets
 * the high bit of label, and returns the call's result unwrapped.
 */
package app.balance;

import continuations.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class StringStateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SequenceIncrementer this$0;
    public String L$0;
    public long J$0;

    public StringStateContinuation(SequenceIncrementer service, Continuation cont) {
        super(cont);
        this.this$0 = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.this$0.incrementSequence(null, this);
    }
}
