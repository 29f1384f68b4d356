/*
 * Closeable holder of an output buffer with an optional compressor. Kind 1 creates only the buffer
 * and leaves sink and deflater null. Every other kind also creates a raw Deflater and wraps the
 * buffer and Deflater in is.e_2 as the sink.
 */
package codec.deflate;

import java.io.Closeable;
import java.util.zip.Deflater;

import us.p_2;

public final class DeflaterSink implements Closeable {
    public final int kind;
    public final us.f_2 buffer;
    public Closeable sink;
    public Object deflater;
    public final boolean nowrap;

    public DeflaterSink(boolean nowrap, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.nowrap = nowrap;
                this.buffer = new us.f_2();
                return;
            default:
                this.nowrap = nowrap;
                us.f_2 buffer = new us.f_2();
                this.buffer = buffer;
                // Level -1 is Deflater.DEFAULT_COMPRESSION; true selects raw deflate output with
                // no zlib header or checksum.
                Deflater deflater = new Deflater(-1, true);
                this.deflater = deflater;
                this.sink = new is.e_2(buffer, deflater);
                return;
        }
    }

    @Override
    public final void close() {
        switch (this.kind) {
            case 0:
                ((is.e_2) this.sink).close();
                break;
            default:
                // This branch treats sink as a p_2 that may be null and clears both references, so
                // a second close does nothing.
                p_2 source = (p_2) this.sink;
                if (source != null) {
                    source.close();
                }
                this.sink = null;
                this.deflater = null;
                break;
        }
    }
}
