/*
 * Constant holding one short; getValue boxes it, and equality and hashing follow the short value
 * alone.
 */
package metadata;

public final class ShortValue extends ConstantValue {

    public final short value;

    public ShortValue(short s) {
        this.value = s;
    }

    public Object getValue() {
        return this.value;
    }

    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof ShortValue) && this.value == ((ShortValue) other).value;
        }
        return true;
    }

    public int hashCode() {
        return Short.hashCode(this.value);
    }
}
