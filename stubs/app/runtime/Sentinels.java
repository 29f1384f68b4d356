// app.runtime.Sentinels: Composer.Empty, the runtime's "nothing remembered yet" marker, under a readable name (the bridge is p2.m_2).
package app.runtime;


public final class Sentinels {
    private Sentinels() {}

    public static final Object Empty = p2.m_2.a;
}
