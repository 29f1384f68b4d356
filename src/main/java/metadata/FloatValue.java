/*
 * Constant holding one float; Float.compare makes NaN equal to NaN and keeps 0.0f distinct from
 * -0.0f.
 */
package metadata;

public final class FloatValue extends ConstantValue {

    public final float value;

    public FloatValue(float f) {
        this.value = f;
    }

    public Object getValue() {
        return this.value;
    }

    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof FloatValue) && Float.compare(this.value, ((FloatValue) other).value) == 0;
        }
        return true;
    }

    public int hashCode() {
        return Float.hashCode(this.value);
    }
}
