package app.sync;

import u7.Composer;
import androidx.compose.runtime.Composer;

public final class ConflictPolicyHolder implements SyncMarker {
    public final Composer client;
    public final DaoInsertAdapter conflictHandler;

    public ConflictPolicyHolder(Composer client) {
        this.client = client;
        // Passes 1 and this holder; ConflictStrategyParser builds the same adapter with 0.
        this.conflictHandler = new DaoInsertAdapter(1, this);
    }
}
