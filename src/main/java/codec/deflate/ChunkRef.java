/*
 * Immutable pair of an int code and a us.i_2 payload.
 */
package codec.deflate;

public final class ChunkRef {
    public final int code;
    public final us.i_2 payload;

    public ChunkRef(int code, us.i_2 payload) {
        this.code = code;
        this.payload = payload;
    }
}
