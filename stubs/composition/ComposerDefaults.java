// composition.ComposerDefaults: Composer.Empty, the runtime's "nothing remembered yet" marker, under a readable name (the bridge is p2.m_2).
package composition;


public final class ComposerDefaults {
    private ComposerDefaults() {}

    public static final Object empty = p2.m_2.a;
}
