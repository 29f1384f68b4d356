/*
 * Constant holding a short read as unsigned; getValue boxes it through UShort, while equality and
 * hashing use the raw stored bits.
 */
package metadata;

import unsigned.UShort;

public final class UnsignedShortValue extends ConstantValue {

    public final short value;

    public UnsignedShortValue(short s) {
        this.value = s;
    }

    public Object getValue() {
        return UShort.box(this.value);
    }

    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof UnsignedShortValue) && this.value == ((UnsignedShortValue) other).value;
        }
        return true;
    }

    public int hashCode() {
        return Short.hashCode(this.value);
    }
}
