/*
 * Calls c on the given stream with REFUSED_STREAM and null.
 */
package http2;

public final class RefusedStreamHandler extends Holder {
    @Override
    public final void b(final Http2Stream http2Stream) {
        http2Stream.c(ErrorCode.REFUSED_STREAM, null);
    }
}
