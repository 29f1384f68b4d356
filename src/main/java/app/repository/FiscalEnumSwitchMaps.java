/*
 * Maps enum constants to small fixed integers so that switches on ReceiptType and
 * FiscalCounterType branch on stable case numbers rather than raw ordinals.
 */
package app.repository;

import net.lorsavia.zw.wiiva.domain.model.prinezo.FiscalCounterType;
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType;

/**
 * Ordinal lookup tables used by switch statements on ReceiptType and FiscalCounterType.
 */
public abstract class FiscalEnumSwitchMaps {
    public static final int[] $SwitchMap$net$south17$zw$wiiva$domain$model$prinezo$ReceiptType;
    public static final int[] $SwitchMap$net$south17$zw$wiiva$domain$model$prinezo$FiscalCounterType;

    static {
        // The array is sized to the runtime enum. Any constant not assigned here stays 0, which a
        // switch treats as its default branch; for example, a ReceiptType other than the three
        // listed lands on 0.
        int[] receiptTypes = new int[ReceiptType.values().length];
        try {
            receiptTypes[ReceiptType.FiscalInvoice.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            receiptTypes[ReceiptType.CreditNote.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            receiptTypes[ReceiptType.DebitNote.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$net$south17$zw$wiiva$domain$model$prinezo$ReceiptType = receiptTypes;
        int[] counterTypes = new int[FiscalCounterType.values().length];
        try {
            // Only BalanceByMoneyType gets a case number (1); every other FiscalCounterType maps
            // to 0.
            counterTypes[FiscalCounterType.BalanceByMoneyType.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$net$south17$zw$wiiva$domain$model$prinezo$FiscalCounterType = counterTypes;
    }
}
