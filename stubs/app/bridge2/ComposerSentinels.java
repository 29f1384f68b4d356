// app.bridge2.ComposerSentinels: Composer.Empty, the runtime's "nothing remembered yet" marker, under a readable name (the bridge is p2.m_2).
package app.bridge2;


public final class ComposerSentinels {
    private ComposerSentinels() {}

    public static final Object empty = p2.m_2.a;
}
