/*
 * Constant holding a long read as unsigned; getValue boxes it through ULong, while equality and
 * hashing use the raw stored bits.
 */
package metadata;

import unsigned.ULong;

public final class UnsignedLongValue extends ConstantValue {

    public final long value;

    public UnsignedLongValue(long j) {
        this.value = j;
    }

    public Object getValue() {
        return ULong.box(this.value);
    }

    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof UnsignedLongValue) && this.value == ((UnsignedLongValue) other).value;
        }
        return true;
    }

    public int hashCode() {
        return Long.hashCode(this.value);
    }
}
