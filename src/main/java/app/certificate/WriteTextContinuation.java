/*
 * Resume record for CertificateWriter.write: channel, bodyWriter, requestState and charset are
 * kept here while write is suspended.
 */
package app.certificate;

import app.http.HeaderMap;

import kotlinx.serialization.KSerializer;

import io.ktor.utils.io.t_2;

import java.nio.charset.Charset;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WriteTextContinuation extends ContinuationImpl {
    public final CertificateWriter owner;
    public int labelBits;
    public Object result;
    public t_2 channel;
    public KSerializer bodyWriter;
    public HeaderMap requestState;
    public Charset charset;

    public WriteTextContinuation(CertificateWriter owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the state machine as resumed
        this.labelBits |= Integer.MIN_VALUE;
        // The three nulls are placeholders; with the sign bit of labelBits set, write resumes from
        // its saved label using the fields on this object.
        return owner.write(null, null, null, this);
    }
}
