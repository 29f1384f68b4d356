/*
 * Holds one mutable int count with value semantics: two instances are equal exactly when their
 * counts match, the hash comes from the count alone, and the text form reads
 * DeltaCounter(count=N).
 */
package app.counter;

import com.google.android.gms.internal.measurement.e2_2;

public final class DeltaCounter {

    public int count;

    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof DeltaCounter)) return false;
        return this.count == ((DeltaCounter) other).count;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    @Override
    public final String toString() {
        return e2_2.k(new StringBuilder("DeltaCounter(count="), this.count, ')');
    }
}
