package app.orders.store;

import app.sync.EntityInsertAdapter;
import app.sync.ReceiptReplacer;
import u7.Composer;
import androidx.compose.runtime.Composer;

/**
 * Holds the lock plus an adapter and a replacer created per instance.
 */
public final class CategorySyncWorker {
    public final Composer lock;
    public final EntityInsertAdapter client;
    public final ReceiptReplacer limiter;

    public CategorySyncWorker(Composer lock) {
        this.lock = lock;
        this.client = new EntityInsertAdapter(4);
        this.limiter = new ReceiptReplacer(2);
    }
}
