/*
 * Holds an r_2 handle with an EntityInsertAdapter and a ReceiptReplacer, each built from a fixed
 * code; it has no operations of its own.
 */
package app.orders.store;

import app.sync.EntityInsertAdapter;
import app.sync.ReceiptReplacer;
import u7.r_2;

public final class TagSyncWorker {
    public final r_2 lock;
    public final EntityInsertAdapter client;
    public final ReceiptReplacer limiter;

    public TagSyncWorker(r_2 lock) {
        this.lock = lock;
        this.client = new EntityInsertAdapter(7);
        this.limiter = new ReceiptReplacer(5);
    }
}
