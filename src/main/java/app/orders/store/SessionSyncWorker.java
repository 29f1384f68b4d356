/*
 * Writes one ExchangeRateEntity by passing a ReceiptSaveAction to ba_2.f with the shared r_2
 * handle and the flags false, true. The r_2 handle is also exposed through getDatabase. The
 * EntityInsertAdapter and ReceiptReplacer built in the constructor are only held.
 */
package app.orders.store;

import app.db.entity.ExchangeRateEntity;
import app.printsync.ba_2;
import app.sync.EntityInsertAdapter;
import app.sync.ReceiptReplacer;
import al.c_2;
import u7.r_2;
import uk.b0_2;
import zk.a_2;

public final class SessionSyncWorker {
    public final r_2 lock;
    public final EntityInsertAdapter client;
    public final ReceiptReplacer limiter;

    public SessionSyncWorker(r_2 lock) {
        this.lock = lock;
        this.client = new EntityInsertAdapter(12);
        this.limiter = new ReceiptReplacer(9);
    }

    /** The database that the lock field holds, under the name that the settings loader reads. */
    public final r_2 getDatabase() {
        return this.lock;
    }

    public final Object uploadSession(ExchangeRateEntity sessionEntity, final c_2 continuation) {
        Object result;
        ReceiptSaveAction fn = new ReceiptSaveAction(this, sessionEntity, 1);
        result = ba_2.f(this.lock, false, true, fn, continuation);
        // A suspension marker is returned unchanged. Any completed upload is reported as b0_2.a
        // instead of the action's value.
        return result == a_2.COROUTINE_SUSPENDED ? result : b0_2.a;
    }
}
