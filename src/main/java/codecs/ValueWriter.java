/*
 * Declares typed writes of single elements, each addressed by a descriptor and an element index,
 * plus clear, isPresent and nestedWriter for NestedWriter. Byte, short, char, float, double and
 * nested writes take the plugin-generated descriptor type.
 */
package codecs;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.KSerializer;

public interface ValueWriter {

    void clear(SerialDescriptor buffer);
    
    boolean isPresent(SerialDescriptor buffer);

    void writeBoolean(SerialDescriptor buffer, int i, boolean z);

    void writeByte(PluginGeneratedSerialDescriptor buffer, int i, byte b);

    void writeShort(PluginGeneratedSerialDescriptor buffer, int i, short s);

    void writeChar(PluginGeneratedSerialDescriptor buffer, int i, char c);

    void writeFloat(PluginGeneratedSerialDescriptor buffer, int i, float f);

    void writeDouble(PluginGeneratedSerialDescriptor buffer, int i, double d);

    /**
     * Unlike the other writes, both ints precede the descriptor, so call sites must follow this
     * order.
     */
    void writeInt(int i, int i2, SerialDescriptor buffer);

    void writeLong(SerialDescriptor buffer, int i, long j);

    void writeString(SerialDescriptor buffer, int i, String str);

    void writeNullable(SerialDescriptor buffer, int i, KSerializer kSerializer, Object obj);

    void writeObject(SerialDescriptor buffer, int i, KSerializer kSerializer, Object obj);

    NestedWriter nestedWriter(PluginGeneratedSerialDescriptor buffer, int i);

}
