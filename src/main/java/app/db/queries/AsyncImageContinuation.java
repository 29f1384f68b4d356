/*
 * Resumption frame for PainterStateCollector.emit.
 */
package app.db.queries;

import coroutine.ContinuationHandle;

import coroutinesupport.ContinuationFrame;

public final class AsyncImageContinuation extends ContinuationFrame {
    public final PainterStateCollector mOwner;
    public int mLabel;
    public Object mResult;

    public AsyncImageContinuation(PainterStateCollector collector, ContinuationHandle continuation) {
        super(continuation);
        this.mOwner = collector;
    }

    /**
     * Stores the resumed value and sets the sign bit of mLabel, then re-enters mOwner.emit with a
     * null value and this frame.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.mResult = obj;
        this.mLabel |= Integer.MIN_VALUE;
        return this.mOwner.emit(null, this);
    }
}
