package app.orders.store;

import app.sync.ReceiptReplacer;
import u7.Composer;
import androidx.compose.runtime.Composer;

/**
 * Builds only a replacer and no adapter.
 */
public final class ShoppingListRemoteSource {
    public final Composer client;
    public final ReceiptReplacer limiter;

    public ShoppingListRemoteSource(Composer client) {
        this.client = client;
        this.limiter = new ReceiptReplacer(12);
    }
}
