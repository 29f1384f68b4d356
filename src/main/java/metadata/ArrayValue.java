/*
 * Wraps an ArrayList of values as one metadata value; equality and hashing defer to the list, so
 * two instances are equal when their elements match in the same order.
 */
package metadata;

import java.util.ArrayList;

public final class ArrayValue extends ValueBase {

    public final ArrayList elements;

    public ArrayValue(ArrayList arrayList) {
        this.elements = arrayList;
    }

    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof ArrayValue) && this.elements.equals(((ArrayValue) other).elements);
        }
        return true;
    }

    public int hashCode() {
        return this.elements.hashCode();
    }

    public String toString() {
        return "ArrayValue(" + this.elements + ")";
    }
}
