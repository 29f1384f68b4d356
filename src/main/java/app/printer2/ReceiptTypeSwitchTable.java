/*
 * Ordinal-indexed table with the same layout: FiscalInvoice 1, CreditNote 2, DebitNote 3, any
 * other receipt type 0.
 */
package app.printer2;

import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType;

// Maps ReceiptType ordinals to switch case numbers.
public abstract class ReceiptTypeSwitchTable {
    public static final int[] RECEIPT_TYPE_SWITCH_MAP;

    static {
        int[] map = new int[ReceiptType.values().length];
        // Each entry has its own try block, so a missing enum constant leaves only its slot at 0
        // and the other entries are still filled.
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
