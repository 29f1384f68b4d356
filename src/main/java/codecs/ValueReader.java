/*
 * Declares default values per primitive type, type flags, sizes and factories: codecFor for a
 * ValueCodec and readerFor for a nested ValueReader.
 */
package codecs;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

public interface ValueReader {

    short defaultShort();

    float defaultFloat();

    double defaultDouble();

    ValueCodec codecFor(SerialDescriptor buffer);

    boolean isNullable();

    char defaultChar();

    Object defaultValue(KSerializer kSerializer);

    int defaultInt();

    String typeName();

    int sizeOf(SerialDescriptor buffer);

    long defaultLong();

    boolean isInline();

    ValueReader readerFor(SerialDescriptor buffer);

    byte defaultByte();
}
