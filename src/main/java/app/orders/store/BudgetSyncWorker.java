/*
 * Holds an r_2 handle plus an EntityInsertAdapter and a ReceiptReplacer, and writes one
 * BalanceTransactionEntity by passing a TransactionWriteOrQuery action to ba_2.f with the flags
 * false, true.
 */
package app.orders.store;

import app.db.entity.BalanceTransactionEntity;
import app.printsync.ba_2;
import app.sync.EntityInsertAdapter;
import app.sync.ReceiptReplacer;
import al.c_2;
import u7.r_2;

public final class BudgetSyncWorker {
    public final r_2 lock;
    public final EntityInsertAdapter client;
    public final ReceiptReplacer limiter;

    public BudgetSyncWorker(r_2 lock) {
        this.lock = lock;
        this.client = new EntityInsertAdapter(5);
        this.limiter = new ReceiptReplacer(3);
    }

    public final Object syncBudget(BalanceTransactionEntity budgetEntity, final c_2 continuation) {
        TransactionWriteOrQuery fn = new TransactionWriteOrQuery(this, budgetEntity, 1);
        // Returns whatever ba_2.f returns, including a suspension marker, without mapping a
        // completed result to b0_2.a as ExpenseSyncWorker.runSync does.
        return ba_2.f(this.lock, false, true, fn, continuation);
    }
}
