/*
 * Keeps the state of TextWriterScope.write across a suspension and calls write again with itself
 * when resumed.
 */
package app.certificate;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

public final class WriteBytesContinuation extends ContinuationImpl {
    public final TextWriterScope owner;
    public int labelBits;
    public Object result;
    /**
     * collector and spillIndex are saved here because write's own locals are lost once it returns
     * COROUTINE_SUSPENDED.
     */
    public FlowCollector collector;
    public int spillIndex;

    public WriteBytesContinuation(TextWriterScope owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the state machine as resumed
        this.labelBits |= Integer.MIN_VALUE;
        return owner.write(null, this);
    }
}
