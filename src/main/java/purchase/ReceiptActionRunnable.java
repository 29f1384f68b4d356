/*
 * Deferred action for one purchase receipt. When invoked, it hands one identifier of data to
 * callback, chosen by kind, and ignores the callback's result.
 */
package purchase;

import net.lorsavia.zw.wiiva.domain.model.PurchaseReceiptData;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReceiptActionRunnable implements Function0 {
    public final Function1 callback;
    public final PurchaseReceiptData data;
    public final int kind;

    public ReceiptActionRunnable(Function1 callback, PurchaseReceiptData data, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        // Kinds 1 and 2 pass the Long id. Kind 0 and any unknown kind pass the String uuid, so
        // callback still receives a value.
        switch (kind) {
            case 0:
                String uuid = this.data.getUuid();
                this.callback.invoke(uuid);
                break;
            case 1:
                Long id = this.data.getId();
                this.callback.invoke(id);
                break;
            case 2:
                Long id2 = this.data.getId();
                this.callback.invoke(id2);
                break;
            default:
                String uuid2 = this.data.getUuid();
                this.callback.invoke(uuid2);
                break;
        }
        return uk.b0_2.a;
    }
}
