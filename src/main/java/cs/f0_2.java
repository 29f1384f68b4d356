/*
 * Holds a t_2 type, a fixed length and us.f_2 content. The content is returned from e() as a
 * us.h_2, and the stored length is reported unchanged by a().
 */
package cs;

public final class f0_2 extends g0_2 {

    public final t_2 X;
    public final long Y;
    public final us.f_2 Z;

    public f0_2(t_2 type, long length, us.f_2 content) {
        X = type;
        Y = length;
        Z = content;
    }

    @Override
    public final long a() {
        return Y;
    }

    @Override
    public final t_2 d() {
        return X;
    }

    @Override
    public final us.h_2 e() {
        return Z;
    }
}
