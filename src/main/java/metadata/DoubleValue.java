/*
 * Constant holding one double; equality uses Double.compare, so NaN equals NaN while 0.0 and -0.0
 * are unequal.
 */
package metadata;

public final class DoubleValue extends ConstantValue {

    public final double value;

    public DoubleValue(double d) {
        this.value = d;
    }

    public Object getValue() {
        return this.value;
    }

    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof DoubleValue) && Double.compare(this.value, ((DoubleValue) other).value) == 0;
        }
        return true;
    }

    public int hashCode() {
        return Double.hashCode(this.value);
    }

}
