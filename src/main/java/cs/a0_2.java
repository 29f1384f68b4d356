/*
 * Pairs a t_2 with a us.i_2 value c. Its size comes from c.d(), and its write hands c whole to the
 * sink's N.
 */
package cs;

public final class a0_2 extends c0_2 {

    public final t_2 b;
    public final us.i_2 c;

    public a0_2(t_2 b, us.i_2 c) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final long a() {
        return c.d();
    }

    @Override
    public final t_2 b() {
        return b;
    }

    @Override
    public final void d(us.g_2 sink) {
        sink.N(c);
    }
}
