/*
 * Immutable record of a code, an offset and a us.i_2 payload; the constructor takes the offset
 * before the payload.
 */
package codec.deflate;

public final class ChunkHeader {
    public final int code;
    public final us.i_2 payload;
    public final long offset;

    public ChunkHeader(int code, long offset, us.i_2 payload) {
        this.code = code;
        this.payload = payload;
        this.offset = offset;
    }
}
