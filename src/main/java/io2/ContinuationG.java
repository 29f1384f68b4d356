/*
 * Suspension frame for ResponseParser.parse that keeps the working objects of one parse alive
 * across suspensions: the serializer, charset, byte channel, decoder and ApiResponse.
 */
package io2;

import io.ktor.utils.io.d0_2;

import java.nio.charset.Charset;

import response.ApiResponse;

import kotlinx.serialization.KSerializer;

import suspending.Continuation;

public final class ContinuationG extends Continuation {

    public Object result;
    public int label;
    public KSerializer source;
    public Charset charset;
    public d0_2 channel;
    public ContentDecoder decoder;
    public ApiResponse buffer;
    public final ResponseParser owner;

    public ContinuationG(ResponseParser parser, Continuation continuation) {
        super(continuation);
        this.owner = parser;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // parse is static, so the owning parser is passed explicitly, along with four null
        // arguments and this frame.
        return ResponseParser.parse(this.owner, null, null, null, null, this);
    }
}
