/*
 * Array indexed by ordinal with fixed case numbers 1, 2 and 3 for the three receipt types; every
 * other ordinal maps to 0.
 */
package app.printer2;

import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType;

// Maps ReceiptType ordinals to switch case numbers.
public abstract class ReceiptTypeSwitchIndex {
    public static final int[] RECEIPT_TYPE_SWITCH_MAP;

    static {
        int[] map = new int[ReceiptType.values().length];
        // Swallowing NoSuchFieldError means that if an enum constant is absent, only its entry is
        // skipped and the rest of the table is still built.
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
