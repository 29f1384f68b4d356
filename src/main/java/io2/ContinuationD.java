/*
 * Suspension frame for ResponseParser.readChunk: resuming stores the value, sets the top bit of
 * label and calls readChunk with three null arguments and this frame.
 */
package io2;

import suspending.Continuation;

public final class ContinuationD extends Continuation {

    public int label;
    public Object result;
    public final ResponseParser owner;

    public ContinuationD(ResponseParser parser, Continuation continuation) {
        super(continuation);
        this.owner = parser;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.readChunk(null, null, null, this);
    }
}
