/*
 * Each override turns its signed argument into the unsigned decimal form. It then sends the text
 * through writeQuoted when quoted is true and through write otherwise.
 */
package app.json;

import app.buffer.TextSink;
import app.encoding.ValueWriter;

// Writes unsigned values, either as plain numbers or as quoted strings.
public final class UnsignedJsonWriter extends ValueWriter {
    public final boolean quoted;

    public UnsignedJsonWriter(TextSink sink, boolean z) {
        super(sink);
        this.quoted = z;
    }

    @Override
    public final void writeByte(byte b) {
        // Masking with 255 drops sign extension: (byte) -1 becomes "255", not "-1".
        String uByteToString = String.valueOf(b & 255);
        if (this.quoted) {
            writeQuoted(uByteToString);
        } else {
            write(uByteToString);
        }
    }

    @Override
    public final void writeInt(int i) {
        // The bits are read as unsigned: -1 becomes "4294967295".
        String uIntToString = Integer.toUnsignedString(i);
        if (this.quoted) {
            writeQuoted(uIntToString);
        } else {
            write(uIntToString);
        }
    }

    @Override
    public final void writeLong(long j) {
        // The bits are read as unsigned: -1 becomes "18446744073709551615".
        String uLongToString = Long.toUnsignedString(j);
        if (this.quoted) {
            writeQuoted(uLongToString);
        } else {
            write(uLongToString);
        }
    }

    @Override
    public final void writeShort(short s) {
        // Masking with 65535 drops sign extension: (short) -1 becomes "65535".
        String uShortToString = String.valueOf(s & 65535);
        if (this.quoted) {
            writeQuoted(uShortToString);
        } else {
            write(uShortToString);
        }
    }
}
