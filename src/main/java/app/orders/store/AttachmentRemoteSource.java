/*
 * Holds a shared r_2 handle together with an EntityInsertAdapter built from a fixed code; it has
 * no operations of its own.
 */
package app.orders.store;

import app.sync.EntityInsertAdapter;
import u7.r_2;

public final class AttachmentRemoteSource {
    public final r_2 lock;
    public final EntityInsertAdapter client;

    public AttachmentRemoteSource(r_2 lock) {
        this.lock = lock;
        this.client = new EntityInsertAdapter(10);
    }
}
