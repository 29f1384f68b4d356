/*
 * Defers a callback on one receipt. invoke passes the stored Receipt to the stored Function1 and
 * returns b0_2.a, and it does this for id 0 and for every other id.
 */
package app.ui.screens;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

import uk.b0_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReceiptCallbackAction implements Function0 {
    // Selects the variant; both pass the receipt to the callback.
    public final int id;
    /**
     * The callback's own return value is dropped.
     */
    public final Function1 callback;
    public final Receipt receipt;

    public ReceiptCallbackAction(int i, Function1 function1, Receipt receipt) {
        this.id = i;
        this.callback = function1;
        this.receipt = receipt;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                this.callback.invoke(this.receipt);
                return b0_2.a;
            default:
                this.callback.invoke(this.receipt);
                return b0_2.a;
        }
    }

}
