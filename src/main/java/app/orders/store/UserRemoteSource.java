/*
 * Writes CustomerEntity rows and finds users by id through one r_2 handle. syncUser passes a
 * ConnectionAction to ba_2.f with the flags false, true. findUser passes a QueryDispatcher with
 * true, false.
 */
package app.orders.store;

import app.db.entity.CustomerEntity;
import app.db.queries.QueryDispatcher;
import app.printsync.ba_2;
import app.sync.EntityInsertAdapter;
import app.sync.ReceiptReplacer;
import al.c_2;
import u7.r_2;
import uk.b0_2;
import zk.a_2;

public final class UserRemoteSource {
    public final r_2 lock;
    public final EntityInsertAdapter client;
    public final ReceiptReplacer limiter;

    public UserRemoteSource(r_2 lock) {
        this.lock = lock;
        this.client = new EntityInsertAdapter(11);
        this.limiter = new ReceiptReplacer(8);
    }

    public final Object syncUser(CustomerEntity customerEntity, final c_2 continuation) {
        ConnectionAction fn = new ConnectionAction(this, customerEntity, 1);
        Object result = ba_2.f(this.lock, false, true, fn, continuation);
        // A suspension marker is returned as is. Otherwise callers get b0_2.a, never the action's
        // own result.
        return result == a_2.COROUTINE_SUSPENDED ? result : b0_2.a;
    }

    public final Object findUser(final String id, final c_2 continuation) {
        QueryDispatcher fn = new QueryDispatcher(id, 23);
        // The value from ba_2.f reaches the caller unchanged, whether it is a suspension marker or
        // a result.
        return ba_2.f(this.lock, true, false, fn, continuation);
    }
}
