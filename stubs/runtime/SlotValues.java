// runtime.SlotValues: Composer.Empty, the runtime's "nothing remembered yet" marker, under a readable name (the bridge is p2.m_2).
package runtime;


public final class SlotValues {
    private SlotValues() {}

    public static final Object Empty = p2.m_2.a;
}
