/*
 * Constant holding one long; equality compares the raw long and hashing uses Long.hashCode, which
 * folds the high and low 32 bits together.
 */
package metadata;

public final class LongValue extends ConstantValue {

    public final long value;

    public LongValue(long j) {
        this.value = j;
    }

    public Object getValue() {
        return this.value;
    }

    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof LongValue) && this.value == ((LongValue) other).value;
        }
        return true;
    }

    public int hashCode() {
        return Long.hashCode(this.value);
    }
}
