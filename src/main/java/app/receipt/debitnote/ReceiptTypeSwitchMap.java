/*
 * Builds, once at class initialisation, a lookup from ReceiptType ordinals to small case numbers.
 */
package app.receipt.debitnote;

import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType;

// Switch map for ReceiptType enum
public abstract class ReceiptTypeSwitchMap {
    public static final int[] $SwitchMap$net$south17$zw$wiiva$domain$model$prinezo$ReceiptType;

    static {
        // The array is sized by the live enum so ordinals index it directly. FiscalInvoice maps to
        // 1, DebitNote to 2 and CreditNote to 3; every other constant keeps 0.
        int[] intArray = new int[ReceiptType.values().length];
        // Each entry has its own try, so a constant missing at run time (NoSuchFieldError) leaves
        // only its own slot at 0.
        try {
            intArray[ReceiptType.FiscalInvoice.ordinal()] = 1;
        } catch (NoSuchFieldError fieldError) {
        }

        try {
            intArray[ReceiptType.DebitNote.ordinal()] = 2;
        } catch (NoSuchFieldError fieldError) {
        }

        try {
            intArray[ReceiptType.CreditNote.ordinal()] = 3;
        } catch (NoSuchFieldError fieldError) {
        }

        $SwitchMap$net$south17$zw$wiiva$domain$model$prinezo$ReceiptType = intArray;
    }
}
