/*
 * Reads and writes receipt approval status through an r_2 client and converts ReceiptStatus2
 * values to and from upper-case wire strings. updateStatus and findStatus each wrap their work in
 * an action object and pass it, with the client, to ba_2.f. updateStatus passes the flags false,
 * true and findStatus passes true, false. Two of the helpers built in the constructor receive this
 * repository, and fetchCache does not; client is assigned first, so those helpers already see it
 * set.
 */
package app.orders.store;

import app.db.entity.PurchaseReceiptEntity;
import app.db.entity.ReceiptStatus2;
import app.printsync.ba_2;
import app.sync.EntityInsertAdapter;
import app.sync.ReceiptReplacer;
import al.c_2;
import cn.h0_2;
import u7.r_2;
import uk.b0_2;
import zk.a_2;

public final class ApprovalStatusRepository {
    public final r_2 client;
    public final EntityInsertAdapter stateMap;
    public final ReceiptReplacer fetchCache;
    public final ReceiptReplacer statusMap;

    public ApprovalStatusRepository(r_2 client) {
        this.client = client;
        this.stateMap = new EntityInsertAdapter(19, this);
        this.fetchCache = new ReceiptReplacer(13);
        this.statusMap = new ReceiptReplacer(14, this);
    }

    public static String toWireName(ReceiptStatus2 status) {
        // Maps by declaration position, so reordering ReceiptStatus2 changes the output. For
        // example, ordinal 2 yields "REJECTED", and any ordinal above 3 throws h0_2.
        int ordinal = status.ordinal();
        if (ordinal == 0) return "PENDING";
        if (ordinal == 1) return "APPROVED";
        if (ordinal == 2) return "REJECTED";
        if (ordinal == 3) return "PROCESSED";
        throw new h0_2();
    }

    public static ReceiptStatus2 fromWireName(final String name) {
        // Matching is exact and case-sensitive, so "approved" throws the IllegalArgumentException
        // below. A null name throws NullPointerException from the string switch before any case is
        // tried.
        switch (name) {
            case "APPROVED":
                return ReceiptStatus2.APPROVED;
            case "REJECTED":
                return ReceiptStatus2.REJECTED;
            case "PENDING":
                return ReceiptStatus2.PENDING;
            case "PROCESSED":
                return ReceiptStatus2.PROCESSED;
        }
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + name);
    }

    public final Object updateStatus(PurchaseReceiptEntity statusReceiptEntity, final c_2 continuation) {
        Object result;
        TransactionDaoAction fn = new TransactionDaoAction(this, statusReceiptEntity, 1);
        result = ba_2.f(this.client, false, true, fn, continuation);
        // A suspension marker is passed straight up. A completed result is replaced by b0_2.a, so
        // callers never receive what the action returned.
        return result == a_2.COROUTINE_SUSPENDED ? result : b0_2.a;
    }

    public final Object findStatus(final String receiptId, final c_2 continuation) {
        SqlQueries fn = new SqlQueries(receiptId, this);
        // Unlike updateStatus, the value from ba_2.f is returned unchanged, whether it is a
        // suspension marker or a result.
        return ba_2.f(this.client, true, false, fn, continuation);
    }
}
