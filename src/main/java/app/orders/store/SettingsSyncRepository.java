/*
 * Writes an OrderEntity by passing an OrderDaoAction to ba_2.f with the r_2 client and the flags
 * false, true. The repository also holds two order adapters that receive it as owner, a kotlinx
 * Mutex and an OrderLineConverters instance.
 */
package app.orders.store;

import app.db.entity.OrderEntity;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;
import app.printsync.ba_2;
import al.i_2;
import u7.r_2;
import uk.b0_2;
import zk.a_2;

public final class SettingsSyncRepository {
    public final r_2 client;
    public final OrderInsertAdapter remoteHelper;
    public final OrderUpdateAdapter localHelper;
    /**
     * The false argument creates the mutex unlocked; each repository gets its own instance.
     */
    public final Mutex mutex = MutexKt.Mutex(false);
    public final OrderLineConverters converters = new OrderLineConverters();

    public SettingsSyncRepository(r_2 client) {
        this.client = client;
        // Field initializers for mutex and converters have already run and client is set, but
        // localHelper is still null while this adapter is being built.
        this.remoteHelper = new OrderInsertAdapter(this);
        this.localHelper = new OrderUpdateAdapter(this);
    }

    public final Object syncAll(final OrderEntity localOrders, final i_2 continuation) {
        OrderDaoAction fn = new OrderDaoAction(this, localOrders, 1);
        Object result = ba_2.f(this.client, false, true, fn, continuation);
        // A suspension marker passes through, and a completed sync yields b0_2.a.
        return result == a_2.COROUTINE_SUSPENDED ? result : b0_2.a;
    }
}
