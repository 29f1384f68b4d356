/*
 * Constant holding one byte read as unsigned; getValue boxes it through UByte, while equals and
 * hashCode compare the stored signed bits directly.
 */
package metadata;

import unsigned.UByte;

public final class UnsignedByteValue extends ConstantValue {

    public final byte value;

    public UnsignedByteValue(byte b) {
        this.value = b;
    }

    public Object getValue() {
        return UByte.box(this.value);
    }

    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof UnsignedByteValue) && this.value == ((UnsignedByteValue) other).value;
        }
        return true;
    }

    public int hashCode() {
        return Byte.hashCode(this.value);
    }
}
