/*
 * Discards byteCount bytes from the source for one stream, calls connection.Z1.l with
 * ErrorCode.CANCEL, then drops the stream id from connection.b2 under the connection lock. An
 * IOException at any step ends the task quietly.
 */
package http2;

import java.io.IOException;

import kotlin.jvm.functions.Function0;

import uk.b0_2;

import us.f_2;

public final class CancelStreamTask implements Function0 {
    public final Http2Connection connection;
    public final int streamId;
    public final f_2 source;
    public final int byteCount ;

    public CancelStreamTask(final Http2Connection connection, final int streamId, final f_2 source, final int byteCount, final boolean b) {
        this.connection = connection;
        this.streamId = streamId;
        this.source = source;
        this.byteCount = byteCount;
    }

    @Override
    public final Object invoke() {
        final Http2Connection connection = this.connection;
        final int streamId = this.streamId;
        final f_2 source = this.source;
        final int byteCount = this.byteCount;
        try {
            // declares the IOException that the calls below may throw
            if (false) {
                throw (IOException) null;
            }
            // getClass() only dereferences N1, so a null N1 throws NullPointerException before any
            // bytes are skipped.
            connection.N1.getClass();
            // If skipping throws, neither the CANCEL call nor the removal happens.
            source.skip(byteCount);
            connection.Z1.l(streamId, ErrorCode.CANCEL);
            synchronized (connection) {
                connection.b2.remove(streamId);
            }
        }
        catch (IOException ex) {}
        return b0_2.a;
    }
}
