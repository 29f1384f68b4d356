package app.sync;

import u7.r_2;

public final class ConflictStrategyParser {
    // Maps a stored name back to its ConflictStrategy constant
    public static ConflictStrategy parseConflictStrategy(String raw) {
        // Matching is exact and case-sensitive, with no trimming; a null raw makes the String
        // switch throw NullPointerException.
        switch (raw) {
            case "LOCAL_WINS":
                return ConflictStrategy.LOCAL_WINS;
            case "REMOTE_WINS":
                return ConflictStrategy.REMOTE_WINS;
            case "MANUAL":
                return ConflictStrategy.MANUAL;
            default:
                // Any other text fails here, for example "local_wins".
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + raw);
        }
    }

    public final r_2 client;
    public final DaoInsertAdapter conflictHandler;

    public ConflictStrategyParser(r_2 client) {
        this.client = client;
        // Builds the same adapter type as ConflictPolicyHolder, with 0 instead of 1.
        this.conflictHandler = new DaoInsertAdapter(0, this);
    }
}
