/*
 * Holds a t_2, a count c and a byte array. Its write passes both the count and the array to the
 * sink's U.
 */
package cs;

public final class b0_2 extends c0_2 {

    public final t_2 b;
    public final int c;
    public final byte[] d;

    /**
     * Arguments come count first, then t_2, then the array; a() reports the stored c instead of
     * reading the array's length.
     */
    public b0_2(int c, t_2 b, byte[] d) {
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public final long a() {
        return c;
    }

    @Override
    public final t_2 b() {
        return b;
    }

    @Override
    public final void d(us.g_2 sink) {
        byte[] d = this.d;
        sink.U(c, d);
    }
}
