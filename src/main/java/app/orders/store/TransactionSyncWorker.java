/*
 * Writes one JournalEntryEntity by building EntityInsertStatements for it and passing them to
 * ba_2.f with the shared r_2 handle and the flags false, true.
 */
package app.orders.store;

import app.db.entity.JournalEntryEntity;
import app.printsync.ba_2;
import app.sync.EntityInsertAdapter;
import al.c_2;
import u7.r_2;

public final class TransactionSyncWorker {
    public final r_2 lock;
    public final EntityInsertAdapter client;

    public TransactionSyncWorker(r_2 lock) {
        this.lock = lock;
        this.client = new EntityInsertAdapter(15);
    }

    public final Object syncTransactions(JournalEntryEntity transactionEntity, final c_2 continuation) {
        EntityInsertStatements fn = new EntityInsertStatements(this, 13, transactionEntity);
        // Returns ba_2.f's value as is, without mapping a completed result to b0_2.a as the write
        // methods in UserRemoteSource do.
        return ba_2.f(this.lock, false, true, fn, continuation);
    }
}
