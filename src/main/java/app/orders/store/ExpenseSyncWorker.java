/*
 * Writes one AccountEntity by passing a ReportAction for it, with the shared r_2 handle, to ba_2.f
 * using the flags false, true. The EntityInsertAdapter and ReceiptReplacer are built in the
 * constructor and only held.
 */
package app.orders.store;

import app.db.entity.AccountEntity;
import app.sync.EntityInsertAdapter;
import app.sync.ReceiptReplacer;
import al.c_2;
import app.printsync.ba_2;
import u7.r_2;
import zk.a_2;
import uk.b0_2;

public final class ExpenseSyncWorker {
    public final r_2 lock;
    public final EntityInsertAdapter client;
    public final ReceiptReplacer limiter;

    public ExpenseSyncWorker(r_2 lock) {
        this.lock = lock;
        this.client = new EntityInsertAdapter(3);
        this.limiter = new ReceiptReplacer(1);
    }

    public final Object runSync(AccountEntity row, final c_2 continuation) {
        ReportAction fn = new ReportAction(this, row, 1);
        Object result = ba_2.f(this.lock, false, true, fn, continuation);
        // A suspension marker is passed on as is. Any completed result becomes b0_2.a, so callers
        // never see the action's own return value.
        return result == a_2.COROUTINE_SUSPENDED ? result : b0_2.a;
    }
}
