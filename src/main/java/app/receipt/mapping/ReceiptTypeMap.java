/*
 * Builds a table indexed by ReceiptType ordinal that gives FiscalInvoice 1, CreditNote 2 and
 * DebitNote 3, so that a switch can use them as case numbers; every other constant keeps 0.
 */
package app.receipt.mapping;

import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType;

public abstract class ReceiptTypeMap {
    public static final int[] $SwitchMap$net$south17$zw$wiiva$domain$model$prinezo$ReceiptType;

    static {
        int[] ordinals = new int[ReceiptType.values().length];
        // Each assignment has its own try, so if a constant is absent at run time the
        // NoSuchFieldError is swallowed, that slot stays 0, and the rest are still filled.
        try {
            ordinals[ReceiptType.FiscalInvoice.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ReceiptType.CreditNote.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ReceiptType.DebitNote.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$net$south17$zw$wiiva$domain$model$prinezo$ReceiptType = ordinals;
    }
}
