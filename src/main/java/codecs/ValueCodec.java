package codecs;

import dp.g_2;

import fp.j1_2;

/**
 * Reads a value by element index i; some reads take g_2, others j1_2, so the buffers are not
 * interchangeable.
 */
public interface ValueCodec {

    ig.b_2 descriptor();

    void clear(g_2 buffer);

    String readString(g_2 buffer, int i);

    boolean readBoolean(g_2 buffer, int i);

    float readFloat(j1_2 buffer, int i);

    short readShort(j1_2 buffer, int i);

    Object readNullable(g_2 buffer, int i, bp.a_2 kSerializer, Object obj);

    Object readObject(g_2 buffer, int i, bp.a_2 kSerializer, Object obj);

    byte readByte(j1_2 buffer, int i);

    char readChar(j1_2 buffer, int i);

    double readDouble(j1_2 buffer, int i);

    long readLong(g_2 buffer, int i);

    ValueReader readNested(j1_2 buffer, int i);

    int readInt(g_2 buffer, int i);

    int readSize(g_2 buffer);

}
