package app.sync;

import u7.r_2;

public final class ConflictPolicyHolder implements SyncMarker {
    public final r_2 client;
    public final DaoInsertAdapter conflictHandler;

    public ConflictPolicyHolder(r_2 client) {
        this.client = client;
        // Passes 1 and this holder; ConflictStrategyParser builds the same adapter with 0.
        this.conflictHandler = new DaoInsertAdapter(1, this);
    }
}
