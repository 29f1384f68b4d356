/*
 * Calls connection.Z1.k with the two payload ints and true. On IOException it hands the error to
 * connection.a with PROTOCOL_ERROR as both codes.
 */
package http2;

import java.io.IOException;

import kotlin.jvm.functions.Function0;

import uk.b0_2;

public final class PingTask implements Function0 {
    public final Http2Connection connection;
    public final int payload1;
    public final int payload2;

    public PingTask(final Http2Connection connection, final int payload1, final int payload2) {
        this.connection = connection;
        this.payload1 = payload1;
        this.payload2 = payload2;
    }

    @Override
    public final Object invoke() {
        final Http2Connection connection = this.connection;
        final int payload1 = this.payload1;
        final int payload2 = this.payload2;
        try {
            connection.Z1.k(payload1, payload2, true);
        } catch (IOException ex) {
            final ErrorCode protocol_ERROR = ErrorCode.PROTOCOL_ERROR;
            // The failure is not rethrown, so invoke returns b0_2.a whether or not the call
            // succeeded.
            connection.a(protocol_ERROR, protocol_ERROR, ex);
        }
        return b0_2.a;
    }
}
