// app.bridge2.ComposeStaticState: Composer.Empty, the runtime's "nothing remembered yet" marker, under a readable name (the bridge is p2.m_2).
package app.bridge2;


public final class ComposeStaticState {
    private ComposeStaticState() {}

    public static final Object Empty = p2.m_2.a;

    public static final Object EMPTY = p2.m_2.a;

    public static final Object empty = p2.m_2.a;
}
