// app.bridge2.EmptySlot: Composer.Empty under a readable name (the bridge is p2.m_2).
package app.bridge2;

public final class EmptySlot {
    private EmptySlot() {}

    public static final Object value = p2.m_2.a;
}
