// runtime.SlotMarkers: Composer.Empty, the runtime's "nothing remembered yet" marker, under a readable name (the bridge is p2.m_2).
package runtime;


public final class SlotMarkers {
    private SlotMarkers() {}

    public static final Object EMPTY = p2.m_2.a;
}
