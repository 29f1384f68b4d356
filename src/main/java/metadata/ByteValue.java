/*
 * Constant holding one byte; getValue boxes it as Byte, and equals and hashCode compare only that
 * byte.
 */
package metadata;

public final class ByteValue extends ConstantValue {

    public final byte value;

    public ByteValue(byte b) {
        this.value = b;
    }

    public Object getValue() {
        return this.value;
    }

    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof ByteValue) && this.value == ((ByteValue) other).value;
        }
        return true;
    }

    public int hashCode() {
        return Byte.hashCode(this.value);
    }

}
