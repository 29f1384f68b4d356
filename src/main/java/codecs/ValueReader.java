package codecs;

import dp.g_2;

/**
 * Default values for each primitive type, plus lookups of a codec or reader per buffer.
 */
public interface ValueReader {

    short defaultShort();

    float defaultFloat();

    double defaultDouble();

    ValueCodec codecFor(g_2 buffer);

    boolean isNullable();

    char defaultChar();

    Object defaultValue(bp.a_2 kSerializer);

    int defaultInt();

    String typeName();

    int sizeOf(g_2 buffer);

    long defaultLong();

    boolean isInline();

    ValueReader readerFor(g_2 buffer);

    byte defaultByte();
}
