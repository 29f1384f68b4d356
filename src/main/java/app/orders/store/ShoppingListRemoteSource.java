/*
 * Holds an r_2 client with a ReceiptReplacer built from a fixed code; it has no operations of its
 * own.
 */
package app.orders.store;

import app.sync.ReceiptReplacer;
import u7.r_2;

public final class ShoppingListRemoteSource {
    public final r_2 client;
    public final ReceiptReplacer limiter;

    public ShoppingListRemoteSource(r_2 client) {
        this.client = client;
        this.limiter = new ReceiptReplacer(12);
    }
}
