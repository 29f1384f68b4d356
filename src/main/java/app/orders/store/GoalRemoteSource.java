/*
 * Looks up goals by id and writes CashierEntity rows through one r_2 handle. Both methods pass an
 * action object to ba_2.f: lookups use the flags true, false and writes use false, true.
 */
package app.orders.store;

import app.db.entity.CashierEntity;
import app.db.queries.QueryDispatcher;
import app.printsync.ba_2;
import app.sync.EntityInsertAdapter;
import app.sync.ReceiptReplacer;
import al.c_2;
import u7.r_2;
import uk.b0_2;
import zk.a_2;

public final class GoalRemoteSource {
    public final r_2 lock;
    public final EntityInsertAdapter client;
    public final ReceiptReplacer limiter;

    public GoalRemoteSource(r_2 lock) {
        this.lock = lock;
        this.client = new EntityInsertAdapter(6);
        this.limiter = new ReceiptReplacer(4);
    }

    public final Object findGoal(final String id, final c_2 continuation) {
        QueryDispatcher fn = new QueryDispatcher(id, 11);
        // Returns the result of ba_2.f unchanged, so a suspension marker and a found value both
        // reach the caller directly.
        return ba_2.f(this.lock, true, false, fn, continuation);
    }

    public final Object syncGoal(CashierEntity goalEntity, final c_2 continuation) {
        EntityDaoAction fn = new EntityDaoAction(this, goalEntity, 1);
        Object result = ba_2.f(this.lock, false, true, fn, continuation);
        // Unlike findGoal, a completed result is replaced by b0_2.a, and only a suspension marker
        // passes through.
        return result == a_2.COROUTINE_SUSPENDED ? result : b0_2.a;
    }
}
