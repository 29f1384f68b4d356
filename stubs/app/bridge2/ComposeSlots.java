// app.bridge2.ComposeSlots: Composer.Empty, the runtime's "nothing remembered yet" marker, under a readable name (the bridge is p2.m_2).
package app.bridge2;


public final class ComposeSlots {
    private ComposeSlots() {}

    public static final Object Empty = p2.m_2.a;
}
