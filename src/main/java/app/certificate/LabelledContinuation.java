/*
 * Keeps the state of WriteOwner.write across a suspension and calls write again with itself when
 * resumed.
 */
package app.certificate;

import app.writer.WriteOwner;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

public final class LabelledContinuation extends ContinuationImpl {
    public final WriteOwner owner;
    /**
     * Holds write's resume point; the sign bit set in invokeSuspend marks this object as a
     * resumption rather than a fresh call.
     */
    public int labelBits;
    public Object result;
    public FlowCollector collector;
    public int spillIndex;

    public LabelledContinuation(WriteOwner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the state machine as resumed
        this.labelBits |= Integer.MIN_VALUE;
        // The null argument is a placeholder, and on re-entry write takes collector and spillIndex
        // from this object.
        return owner.write(null, this);
    }
}
