/*
 * Stateless failure for when another invoice is being created. Any two instances are equal, and
 * the hash code is one fixed constant to match equals.
 */
package app.fiscal4;

public final class LockTimeoutError extends InvoiceFailure {
    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof LockTimeoutError);
    }

    @Override
    public final int hashCode() {
        return 472668047;
    }

    @Override
    public final String toString() {
        return "LockTimeout(message=Another invoice is currently being created. Please wait a moment and try again.)";
    }
}
