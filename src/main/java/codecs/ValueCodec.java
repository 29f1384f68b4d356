/*
 * Declares typed reads of single elements, each taking a descriptor and an element index. Byte,
 * short, char, float, double and nested reads take the plugin-generated descriptor type. Object
 * and nullable reads also take a KSerializer and an extra Object. readSize takes only the
 * descriptor.
 */
package codecs;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.KSerializer;

public interface ValueCodec {

    ig.b_2 descriptor();

    void clear(SerialDescriptor buffer);

    String readString(SerialDescriptor buffer, int i);

    boolean readBoolean(SerialDescriptor buffer, int i);

    float readFloat(PluginGeneratedSerialDescriptor buffer, int i);

    short readShort(PluginGeneratedSerialDescriptor buffer, int i);

    Object readNullable(SerialDescriptor buffer, int i, KSerializer kSerializer, Object obj);

    Object readObject(SerialDescriptor buffer, int i, KSerializer kSerializer, Object obj);

    byte readByte(PluginGeneratedSerialDescriptor buffer, int i);

    char readChar(PluginGeneratedSerialDescriptor buffer, int i);

    double readDouble(PluginGeneratedSerialDescriptor buffer, int i);

    long readLong(SerialDescriptor buffer, int i);

    /**
     * Returns a ValueReader, whose codecFor leads back to a ValueCodec.
     */
    ValueReader readNested(PluginGeneratedSerialDescriptor buffer, int i);

    int readInt(SerialDescriptor buffer, int i);

    int readSize(SerialDescriptor buffer);

}
