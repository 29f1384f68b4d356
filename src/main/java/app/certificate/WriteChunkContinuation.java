/*
 * Holds CertificateWriter.writeChunk's state across a suspension, and on resume calls writeChunk
 * again with itself, so the saved headers, payload, encoder and charset stand in for its
 * arguments.
 */
package app.certificate;

import java.nio.charset.Charset;

import app.encoding.TextEncoder;

import app.http.HeaderMap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WriteChunkContinuation extends ContinuationImpl {
    public final CertificateWriter owner;
    public int labelBits;
    public Object result;
    public HeaderMap headers;
    public Object payload;
    public TextEncoder encoder;
    public Charset charset;

    public WriteChunkContinuation(CertificateWriter owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Carries the resume value, or the failure, back into writeChunk.
        this.result = result;
        // flag the state machine as resumed
        this.labelBits |= Integer.MIN_VALUE;
        return owner.writeChunk(null, null, null, null, this);
    }
}
