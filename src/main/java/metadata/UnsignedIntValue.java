/*
 * Constant holding an int read as unsigned; getValue boxes it through UInt, while equality and
 * hashing use the raw stored bits.
 */
package metadata;

import unsigned.UInt;

public final class UnsignedIntValue extends ConstantValue {

    public final int value;

    public UnsignedIntValue(int i) {
        this.value = i;
    }

    public Object getValue() {
        return UInt.box(this.value);
    }

    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof UnsignedIntValue) && this.value == ((UnsignedIntValue) other).value;
        }
        return true;
    }

    public int hashCode() {
        return Integer.hashCode(this.value);
    }
}
