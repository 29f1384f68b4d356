package app.orders.store;

import app.sync.EntityInsertAdapter;
import app.sync.ReceiptReplacer;
import u7.Composer;
import androidx.compose.runtime.Composer;

/**
 * Holds a caller-supplied lock plus an adapter and a replacer that each instance creates for
 * itself.
 */
public final class ProfileSyncWorker {
    public final Composer lock;
    public final EntityInsertAdapter client;
    public final ReceiptReplacer limiter;

    public ProfileSyncWorker(Composer lock) {
        // The lock is the only dependency the caller supplies; the other two fields are always
        // built here.
        this.lock = lock;
        this.client = new EntityInsertAdapter(13);
        this.limiter = new ReceiptReplacer(10);
    }
}
