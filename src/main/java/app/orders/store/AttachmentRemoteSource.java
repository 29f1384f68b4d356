package app.orders.store;

import app.sync.EntityInsertAdapter;
import u7.Composer;
import androidx.compose.runtime.Composer;

/**
 * Holds the lock and a per-instance adapter only.
 */
public final class AttachmentRemoteSource {
    public final Composer lock;
    public final EntityInsertAdapter client;

    public AttachmentRemoteSource(Composer lock) {
        this.lock = lock;
        this.client = new EntityInsertAdapter(10);
    }
}
