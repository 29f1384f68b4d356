package app.ui.screens;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

import uk.b0_2;

/**
 * Both ids behave the same way. Each invoke passes the stored receipt to the callback, and neither
 * checks the callback or the receipt for null.
 */
public final class ReceiptCallbackAction implements jl.a_2 {
    // Selects the variant; both pass the receipt to the callback.
    public final int id;
    public final jl.k callback;
    public final Receipt receipt;

    public ReceiptCallbackAction(int i, jl.k function1, Receipt receipt) {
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
