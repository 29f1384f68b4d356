/*
 * PollingResult carrying an attempt number. Two instances are equal when their attempt values
 * match, and toString prints the value, for example PollingStatus(attempt=3).
 */
package app.fiscal4;

import text.StringBuilders;

public final class PollingAttemptState extends PollingResult {
    public final int attempt;

    public PollingAttemptState(int attempt) {
        this.attempt = attempt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PollingAttemptState)) {
            return false;
        }
        return this.attempt == ((PollingAttemptState) obj).attempt;
    }

    @Override
    public final int hashCode() {
        // Hashes the attempt alone, so equal instances get equal hash codes.
        return Integer.hashCode(this.attempt);
    }

    @Override
    public final String toString() {
        return StringBuilders.concat("PollingStatus(attempt=", this.attempt, ")");
    }
}
