/*
 * Timeout hook for one Http2Stream. When it fires, the stream gets CANCEL and the owning
 * connection may schedule a ping. m turns an expired check into a SocketTimeoutException.
 */
package http2;

import com.google.android.gms.internal.measurement.e2_2;

import app.overscroll.i1_2;

import java.io.IOException;

import java.net.SocketTimeoutException;

import us.c_2;

public final class StreamTimeout extends c_2 {
    public final Http2Stream stream;

    public StreamTimeout(final Http2Stream stream) {
        this.stream = stream;
    }

    @Override
    public final IOException k(final IOException cause) {
        // The cause is ignored, so the thrown exception carries only the message timeout.
        return new SocketTimeoutException("timeout");
    }

    // cancels the stream and sends a ping unless an earlier one is still unanswered
    @Override
    public final void l() {
        this.stream.e(ErrorCode.CANCEL);
        final Http2Connection x = this.stream.X;
        synchronized (x) {
            final long q1 = x.Q1;
            final long p1 = x.P1;
            // Example: Q1 = 4 and P1 = 5 returns early; Q1 = 5 and P1 = 5 raises P1 to 6 and sets
            // R1 one second ahead.
            if (q1 < p1) {
                return;
            }
            x.P1 = p1 + 1L;
            x.R1 = System.nanoTime() + 1000000000;
        }
        fs.c_2.c(x.K1, e2_2.m(new StringBuilder(), x.Y, " ping"), 0L, new i1_2(3, x), 6);
    }

    public final void m() {
        try {
            if (this.j()) {
                throw this.k(null);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
