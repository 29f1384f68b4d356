// runtime.ComposerMarkers: Composer.Empty, the runtime's "nothing remembered yet" marker, under a readable name (the bridge is p2.m_2).
package runtime;


public final class ComposerMarkers {
    private ComposerMarkers() {}

    public static final Object emptyMarker = p2.m_2.a;
}
