/*
 * A validation result carrying the counter value that reached capacity; two instances are equal
 * exactly when their counters match.
 */
package app.fiscal4;

public final class CounterAtCapacity extends ValidationResultBase {
    public final int counter;

    public CounterAtCapacity(final int counter) {
        this.counter = counter;
    }

    @Override public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CounterAtCapacity)) return false;
        final CounterAtCapacity counterAtCapacity = (CounterAtCapacity) obj;
        return this.counter == counterAtCapacity.counter;
    }

    @Override public final int hashCode() {
        // Agrees with equals, since both use only counter.
        return Integer.hashCode(this.counter);
    }

    /**
     * Prints the field under the label currentCounter rather than counter.
     */
    @Override public final String toString() {
        return w.s_2.e("CounterAtCapacity(currentCounter=", this.counter, ")");
    }
}
