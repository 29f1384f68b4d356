/*
 * Builds, when the class loads, a table indexed by ReceiptType ordinal that ReceiptDetailActions
 * reads to choose its credit and debit note rules.
 */
package app.receipt4;

import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType;

// Ordinal lookup tables for switches over these enums; only the receipt type table is kept.
public abstract class ReceiptTypeMapping {
    public static final int[] WhenMappings;

    static {
        int[] creditModes = new int[CreditScope.values().length];
        // Each store sits in its own try, so a missing enum constant, which throws
        // NoSuchFieldError, skips only that slot and leaves it 0.
        try {
            creditModes[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            CreditScope creditAll = CreditScope.CREDIT_ALL;
            creditModes[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        // Types other than the three listed keep 0, which the switches in ReceiptDetailActions
        // send to their throwing branch.
        int[] iArr = new int[ReceiptType.values().length];
        try {
            iArr[ReceiptType.FiscalInvoice.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[ReceiptType.DebitNote.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[ReceiptType.CreditNote.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        WhenMappings = iArr;
        int[] debitModes = new int[DebitType.values().length];
        try {
            debitModes[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            DebitType debitItems = DebitType.DEBIT_ITEMS;
            debitModes[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
