/*
 * Constant holding one int; getValue boxes it, and equality and hashing use the raw int, so the
 * hash equals the value.
 */
package metadata;

public final class IntValue extends ConstantValue {

    public final int value;

    public IntValue(int i) {
        this.value = i;
    }

    public Object getValue() {
        return this.value;
    }

    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof IntValue) && this.value == ((IntValue) other).value;
        }
        return true;
    }

    public int hashCode() {
        return Integer.hashCode(this.value);
    }
}
