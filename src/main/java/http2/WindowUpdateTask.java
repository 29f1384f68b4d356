/*
 * Calls connection.Z1.m with a stream id and increment. On IOException it hands the error to
 * connection.a with PROTOCOL_ERROR for both codes.
 */
package http2;

import java.io.IOException;

import kotlin.jvm.functions.Function0;

import uk.b0_2;

public final class WindowUpdateTask implements Function0 {
    public final Http2Connection connection;
    public final int streamId;
    /**
     * A long that is passed through unchanged; nothing here checks its range.
     */
    public final long increment;

    public WindowUpdateTask(final Http2Connection connection, final int streamId, final long increment) {
        this.connection = connection;
        this.streamId = streamId;
        this.increment = increment;
    }

    @Override
    public final Object invoke() {
        final Http2Connection connection = this.connection;
        final int streamId = this.streamId;
        final long increment = this.increment;
        try {
            connection.Z1.m(streamId, increment);
        } catch (final IOException ex) {
            final ErrorCode protocol_ERROR = ErrorCode.PROTOCOL_ERROR;
            // Errors are handled here rather than thrown, so invoke returns b0_2.a either way.
            connection.a(protocol_ERROR, protocol_ERROR, ex);
        }
        return b0_2.a;
    }
}
