/*
 * Observes, loads and writes preferences through one r_2 handle. observePreferences gives a8_2.a
 * the table list and a query, and returns the Flow it produces. The other three methods go through
 * ba_2.f: loadPreferences with the flags true, false, and the two write methods with false, true.
 */
package app.orders.store;

import app.printsync.a8_2;
import app.printsync.ba_2;
import app.sync.EntityInsertAdapter;
import net.lorsavia.zw.wiiva.data.local.entity.PreferencesEntity;
import u7.r_2;
import uk.b0_2;
import kotlin.coroutines.Continuation;
import zk.a_2;
import kotlinx.coroutines.flow.Flow;

public final class PreferencesRemoteSource {
    public final r_2 lock;
    public final EntityInsertAdapter client;

    public PreferencesRemoteSource(r_2 lock) {
        this.lock = lock;
        this.client = new EntityInsertAdapter(17);
    }

    public final Flow observePreferences(final String shopId) {
        // Only the preferences table is listed here, so this flow is tied to that table alone.
        String[] tables = new String[]{"preferences"};
        SqlQueries fn = new SqlQueries(shopId, 7);
        return a8_2.a(this.lock, tables, fn);
    }

    public final Object loadPreferences(final String userId, final Continuation<? super String> continuation) {
        SqlQueries fn = new SqlQueries(userId, 5);
        // The typed continuation is cast to the raw type that ba_2.f accepts, so the String result
        // type is not checked at this call.
        return ba_2.f(this.lock, true, false, fn, (Continuation) continuation);
    }

    public final Object uploadPreferences(PreferencesEntity row, final Continuation continuation) {
        EntityInsertStatements fn = new EntityInsertStatements(this, 16, row);
        Object result = ba_2.f(this.lock, false, true, fn, continuation);
        // A suspension marker passes through, and a completed write reports b0_2.a instead of the
        // action's value.
        return result == a_2.COROUTINE_SUSPENDED ? result : b0_2.a;
    }

    public final Object insertPreferences(final String userId, final Continuation continuation) {
        SqlQueries fn = new SqlQueries(userId, 6);
        Object result = ba_2.f(this.lock, false, true, fn, continuation);
        // Same result mapping as uploadPreferences, but the action is built from the user id
        // alone, with no entity row.
        return result == a_2.COROUTINE_SUSPENDED ? result : b0_2.a;
    }
}
