/*
 * Runs one of three cleanup actions for a stream id, chosen by kind. Kind 0 and any value other
 * than 1 call connection.Z1.l with ErrorCode.CANCEL, then remove the id from connection.b2 under
 * the connection lock. Kind 1 only removes the id. An IOException from the call ends the task
 * without removing the id.
 */
package http2;

import java.io.IOException;

import java.util.List;

import kotlin.jvm.functions.Function0;

import uk.b0_2;

public final class StreamTask implements Function0 {
    public final int kind;
    public final Http2Connection connection;
    public final int streamId;

    public StreamTask(final Http2Connection connection, final int streamId, Object data, final int kind) {
        this.kind = kind;
        this.connection = connection;
        this.streamId = streamId;
    }

    /**
     * This constructor always sets kind 2, which takes the default branch.
     */
    public StreamTask(final Http2Connection connection, final int streamId, List list, boolean b) {
        kind = 2;
        this.connection = connection;
        this.streamId = streamId;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0 -> {
                Http2Connection connection = this.connection;
                int streamId = this.streamId;
                // N1 is dereferenced outside the try, so a null N1 throws NullPointerException out
                // of invoke instead of being swallowed.
                connection.N1.getClass();
                try {
                    // declares the IOException that the call below may throw
                    if (false) {
                        throw (IOException) null;
                    }
                    connection.Z1.l(streamId, ErrorCode.CANCEL);
                    // The connection lock is held only for the removal, not for the call above it.
                    synchronized (connection) {
                        connection.b2.remove(streamId);
                    }
                }
                catch (IOException ex) {}
                return b0_2.a;                
            }
            case 1 -> {
                Http2Connection connection2 = this.connection;
                int streamId2 = this.streamId;
                connection2.N1.getClass();
                // Kind 1 sends nothing and cannot throw IOException, so it needs no try.
                synchronized (connection2) {
                    connection2.b2.remove(streamId2);
                }
                return b0_2.a;
            }
            default -> {
                Http2Connection connection3 = this.connection;
                int streamId3 = this.streamId;
                connection3.N1.getClass();
                try {
                    // declares the IOException that the call below may throw
                    if (false) {
                        throw (IOException) null;
                    }
                    connection3.Z1.l(streamId3, ErrorCode.CANCEL);
                    synchronized (connection3) {
                        connection3.b2.remove(streamId3);
                    }
                }
                catch (IOException ex3) {}
                return b0_2.a;
            }
        }
    }
}
