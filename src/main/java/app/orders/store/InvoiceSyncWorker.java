/*
 * Writes one CurrencyEntity by passing an EntityUpsertAction to ba_2.f with the shared r_2 handle
 * and the flags false, true. It takes an i_2 continuation, where most methods in this package take
 * a c_2.
 */
package app.orders.store;

import app.db.entity.CurrencyEntity;
import app.printsync.ba_2;
import app.sync.EntityInsertAdapter;
import app.sync.ReceiptReplacer;
import al.i_2;
import u7.r_2;
import uk.b0_2;
import zk.a_2;

public final class InvoiceSyncWorker {
    public final r_2 lock;
    public final EntityInsertAdapter client;
    public final ReceiptReplacer limiter;

    public InvoiceSyncWorker(r_2 lock) {
        this.lock = lock;
        this.client = new EntityInsertAdapter(9);
        this.limiter = new ReceiptReplacer(7);
    }

    public final Object syncInvoice(CurrencyEntity invoiceEntity, final i_2 continuation) {
        EntityUpsertAction fn = new EntityUpsertAction(this, invoiceEntity, 0);
        Object result = ba_2.f(this.lock, false, true, fn, continuation);
        // A suspension marker is returned as is. Otherwise the call yields b0_2.a whatever the
        // action produced.
        return result == a_2.COROUTINE_SUSPENDED ? result : b0_2.a;
    }
}
