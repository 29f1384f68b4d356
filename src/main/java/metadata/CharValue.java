/*
 * Constant holding one char, boxed by getValue; two CharValue objects are equal exactly when their
 * chars match, and the hash is the char code.
 */
package metadata;

public final class CharValue extends ConstantValue {

    public final char value;

    public CharValue(char aChar) {
        this.value = aChar;
    }

    public Object getValue() {
        return this.value;
    }

    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof CharValue) && this.value == ((CharValue) other).value;
        }
        return true;
    }

    public int hashCode() {
        return Character.hashCode(this.value);
    }

}
