package codecs;

import dp.g_2;

import fp.j1_2;

/**
 * Writes a value at element index i into either a g_2 or a j1_2 buffer.
 */
public interface ValueWriter {

    void clear(g_2 buffer);
    
    boolean isPresent(g_2 buffer);

    void writeBoolean(g_2 buffer, int i, boolean z);

    void writeByte(j1_2 buffer, int i, byte b);

    void writeShort(j1_2 buffer, int i, short s);

    void writeChar(j1_2 buffer, int i, char c);

    void writeFloat(j1_2 buffer, int i, float f);

    void writeDouble(j1_2 buffer, int i, double d);

    /**
     * The buffer comes last here, unlike every other write method, so keep this argument order.
     */
    void writeInt(int i, int i2, g_2 buffer);

    void writeLong(g_2 buffer, int i, long j);

    void writeString(g_2 buffer, int i, String str);

    void writeNullable(g_2 buffer, int i, bp.a_2 kSerializer, Object obj);

    void writeObject(g_2 buffer, int i, bp.a_2 kSerializer, Object obj);

    NestedWriter nestedWriter(j1_2 buffer, int i);

}
