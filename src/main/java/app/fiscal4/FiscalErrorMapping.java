/*
 * Builds two ordinal-to-case tables at class load: five FiscalDayProcessingError constants map to
 * 1 through 5, and FiscalCounterType.BalanceByMoneyType maps to 1.
 */
package app.fiscal4;

import net.lorsavia.zw.wiiva.domain.model.FiscalDayProcessingError;
import net.lorsavia.zw.wiiva.domain.model.prinezo.FiscalCounterType;

// Ordinal lookup tables used by switch statements over these enums.
public abstract class FiscalErrorMapping {
    public static final int[] $SwitchMap$net$south17$zw$wiiva$domain$model$FiscalDayProcessingError;
    public static final int[] $SwitchMap$net$south17$zw$wiiva$domain$model$prinezo$FiscalCounterType;

    static {
        // Example: COUNTERS_MISMATCH at any ordinal n gets iArr[n] = 4; constants not listed stay
        // 0, which no case matches, so a switch takes its default.
        int[] iArr = new int[FiscalDayProcessingError.values().length];
        try {
            // Each entry is set in its own try, so one constant missing at run time leaves only
            // its own slot at 0.
            iArr[FiscalDayProcessingError.BAD_CERTIFICATE_SIGNATURE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FiscalDayProcessingError.MISSING_RECEIPTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FiscalDayProcessingError.RECEIPTS_WITH_VALIDATION_ERRORS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FiscalDayProcessingError.COUNTERS_MISMATCH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FiscalDayProcessingError.INTERNAL_ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$net$south17$zw$wiiva$domain$model$FiscalDayProcessingError = iArr;
        // The counter table is independent of the first; its only filled slot is
        // BalanceByMoneyType.
        int[] counterTypes = new int[FiscalCounterType.values().length];
        try {
            counterTypes[FiscalCounterType.BalanceByMoneyType.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$net$south17$zw$wiiva$domain$model$prinezo$FiscalCounterType = counterTypes;
    }
}
