package app.orders.store;

import app.sync.EntityInsertAdapter;
import u7.Composer;
import androidx.compose.runtime.Composer;

/**
 * Holds the lock and a per-instance adapter; it has no operations of its own.
 */
public final class AccountRemoteSource {
    public final Composer lock;
    public final EntityInsertAdapter client;

    public AccountRemoteSource(Composer lock) {
        this.lock = lock;
        this.client = new EntityInsertAdapter(16);
    }
}
