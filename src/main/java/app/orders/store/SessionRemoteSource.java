/*
 * Sends a record, keyed by table and receipt id with an optional payload, through an r_2 client.
 * It builds a LedgerQuery and passes it to ba_2.f with the flags false, true.
 */
package app.orders.store;

import app.printsync.ba_2;
import al.c_2;
import u7.r_2;
import uk.b0_2;
import zk.a_2;

public final class SessionRemoteSource {
    public final r_2 client;

    public SessionRemoteSource(r_2 client) {
        this.client = client;
    }

    public final Object sendRecord(final String table, final String receiptId, final String payload, final c_2 continuation) {
        LedgerQuery fn = new LedgerQuery(2, table, receiptId, payload);
        Object result = ba_2.f(this.client, false, true, fn, continuation);
        // A suspension marker passes through, and a completed send returns b0_2.a.
        return result == a_2.COROUTINE_SUSPENDED ? result : b0_2.a;
    }

    /** Sends a record without a payload. */
    public static Object sendRecordWithoutPayload(SessionRemoteSource source, String table, String receiptId, c_2 continuation) {
        // Goes through the instance method, so the suspension and result rules are the same as
        // sendRecord's; a null source throws NullPointerException here.
        return source.sendRecord(table, receiptId, null, continuation);
    }
}
