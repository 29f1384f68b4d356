// app.bridge2.ComposerCompanion: Composer.Empty, the runtime's "nothing remembered yet" marker, under a readable name (the bridge is p2.m_2).
package app.bridge2;


public final class ComposerCompanion {
    private ComposerCompanion() {}

    public static final Object EMPTY = p2.m_2.a;
}
