// runtime.ComposerSentinels: Composer.Empty, the runtime's "nothing remembered yet" marker, under a readable name (the bridge is p2.m_2).
package runtime;


public final class ComposerSentinels {
    private ComposerSentinels() {}

    public static final Object EMPTY = p2.m_2.a;

    public static final Object empty = p2.m_2.a;
}
