/*
 * Writes ItemEntity rows and finds receipts by id through one r_2 handle. Each method passes an
 * action object to ba_2.f: writes use the flags false, true and lookups use true, false.
 */
package app.orders.store;

import app.db.entity.ItemEntity;
import app.printsync.ba_2;
import app.sync.EntityInsertAdapter;
import app.sync.ReceiptReplacer;
import al.c_2;
import u7.r_2;
import uk.b0_2;
import zk.a_2;

public final class ReceiptRemoteSource {
    public final r_2 lock;
    public final EntityInsertAdapter client;
    public final ReceiptReplacer limiter;

    public ReceiptRemoteSource(r_2 lock) {
        this.lock = lock;
        this.client = new EntityInsertAdapter(14);
        this.limiter = new ReceiptReplacer(11);
    }

    public final Object syncReceipt(final ItemEntity receiptEntity, final c_2 continuation) {
        ConnectionWriteAction fn = new ConnectionWriteAction(this, receiptEntity, 0);
        Object result = ba_2.f(this.lock, false, true, fn, continuation);
        // A suspension marker is returned as is. Any completed write yields b0_2.a, so the
        // action's value never reaches the caller.
        return result == a_2.COROUTINE_SUSPENDED ? result : b0_2.a;
    }

    public final Object findReceipt(final String id, final c_2 continuation) {
        SqlQueries fn = new SqlQueries(id, 0);
        // The lookup result from ba_2.f is returned unchanged, unlike syncReceipt.
        return ba_2.f(this.lock, true, false, fn, continuation);
    }
}
