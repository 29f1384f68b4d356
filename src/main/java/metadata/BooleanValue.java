/*
 * Constant holding one boolean; getValue boxes it, and equality and hashing follow the primitive
 * alone, so BooleanValue(true) equals any other BooleanValue(true).
 */
package metadata;

public final class BooleanValue extends ConstantValue {

    public final boolean value;

    public BooleanValue(boolean aBoolean) {
        this.value = aBoolean;
    }

    public Object getValue() {
        return this.value;
    }

    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof BooleanValue) && this.value == ((BooleanValue) other).value;
        }
        return true;
    }

    public int hashCode() {
        return Boolean.hashCode(this.value);
    }
}
