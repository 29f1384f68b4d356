/*
 * Lookup array indexed by ReceiptType ordinal: FiscalInvoice gives 1, CreditNote 2, DebitNote 3,
 * and any other constant stays 0.
 */
package app.printer2;

import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType;

// Maps ReceiptType ordinals to switch case numbers.
public abstract class ReceiptTypeOrdinals {
    public static final int[] RECEIPT_TYPE_SWITCH_MAP;

    static {
        int[] map = new int[ReceiptType.values().length];
        // A missing constant raises NoSuchFieldError, which is swallowed so its slot stays 0 and
        // class initialization still succeeds.
        try {
            map[ReceiptType.FiscalInvoice.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ReceiptType.CreditNote.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ReceiptType.DebitNote.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        RECEIPT_TYPE_SWITCH_MAP = map;
    }
}
