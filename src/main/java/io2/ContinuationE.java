/*
 * Suspension frame for ChunkReader.readRaw that keeps count, index and a pending value across
 * suspensions; resuming records the result and re-enters readRaw with itself.
 */
package io2;

import suspending.Continuation;

public final class ContinuationE extends Continuation {

    public int count;
    public int label;
    public Object value;
    public int index;
    public Object result;
    public final ChunkReader owner;

    public ContinuationE(ChunkReader channelBuffer, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = channelBuffer;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.readRaw(null, this);
    }
}
