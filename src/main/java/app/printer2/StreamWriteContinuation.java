/*
 * Saved state of a suspended writeBytes call: the byte array, offset, length and output stream, so
 * a write can continue after resuming.
 */
package app.printer2;

import java.io.OutputStream;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for GoojprtPrintService.writeBytes.
public final class StreamWriteContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public byte[] bytes;
    public int length;
    /**
     * offset and length are kept together so that, after resuming, writing continues from the same
     * position in bytes.
     */
    public int offset;
    public OutputStream stream;
    public final GoojprtPrintService owner;

    public StreamWriteContinuation(GoojprtPrintService owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        // Re-enters with a null argument; the fields above supply the call's state.
        return owner.writeBytes(null, this);
    }
}
