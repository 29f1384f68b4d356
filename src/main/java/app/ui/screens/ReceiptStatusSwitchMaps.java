/*
 * Builds two static tables that map an enum ordinal to a small case number, one for ReceiptType
 * and one for ReceiptStatus. Each table is sized by the enum's values() length at run time and
 * filled once in the static initializer. Any slot not assigned stays 0.
 */
package app.ui.screens;

import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus;
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType;

public abstract class ReceiptStatusSwitchMaps {
    public static final int[] $SwitchMap$net$south17$zw$wiiva$domain$model$prinezo$ReceiptStatus;
    public static final int[] $SwitchMap$net$south17$zw$wiiva$domain$model$prinezo$ReceiptType;

    static {
        // For example, typeMap[CreditNote.ordinal()] becomes 2, so a lookup for CreditNote yields
        // 2 whatever its ordinal is.
        int[] typeMap = new int[ReceiptType.values().length];
        // Each assignment is guarded on its own. If a constant is absent at run time, the
        // NoSuchFieldError is swallowed and the remaining entries are still filled.
        try {
            typeMap[ReceiptType.FiscalInvoice.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            typeMap[ReceiptType.CreditNote.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            typeMap[ReceiptType.DebitNote.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$net$south17$zw$wiiva$domain$model$prinezo$ReceiptType = typeMap;
        // The eleven listed statuses get 1 to 11 in the order below, and any other status keeps 0.
        int[] statusMap = new int[ReceiptStatus.values().length];
        try {
            statusMap[ReceiptStatus.FISCALISED.ordinal()] = 1;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            statusMap[ReceiptStatus.UNKNOWN.ordinal()] = 2;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            statusMap[ReceiptStatus.VALIDATED.ordinal()] = 3;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            statusMap[ReceiptStatus.CREDITED.ordinal()] = 4;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            statusMap[ReceiptStatus.DEBITED.ordinal()] = 5;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            statusMap[ReceiptStatus.PENDING.ordinal()] = 6;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            statusMap[ReceiptStatus.FAILED.ordinal()] = 7;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            statusMap[ReceiptStatus.NEEDS_CORRECTION.ordinal()] = 8;
        } catch (NoSuchFieldError unused11) {
        }
        try {
            statusMap[ReceiptStatus.DRAFT.ordinal()] = 9;
        } catch (NoSuchFieldError unused12) {
        }
        try {
            statusMap[ReceiptStatus.REJECTED.ordinal()] = 10;
        } catch (NoSuchFieldError unused13) {
        }
        try {
            statusMap[ReceiptStatus.IMPORTED.ordinal()] = 11;
        } catch (NoSuchFieldError unused14) {
        }
        $SwitchMap$net$south17$zw$wiiva$domain$model$prinezo$ReceiptStatus = statusMap;
    }
}
