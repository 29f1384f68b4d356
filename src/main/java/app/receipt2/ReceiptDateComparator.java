/*
 * Comparator over Receipt objects that delegates to ComparisonUtils.compareValues on their receipt
 * dates; ReceiptSuspendLambda sorts merged lists with it.
 */
package app.receipt2;

import java.util.Comparator;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

import app.printsync.ComparisonUtils;

public final class ReceiptDateComparator implements Comparator {
    // Orders receipts by receipt date, latest first
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // The arguments are passed in swapped order, second before first, which inverts the result
        // compareValues would give for first against second.
        return ComparisonUtils.compareValues(((Receipt) second).getReceiptDate(), ((Receipt) first).getReceiptDate());
    }
}
