/*
 * Maps each FiscalDayStatusType ordinal to a small case number, so CLOSED, CLOSE_FAILED and
 * CLOSE_INITIATED become 1, 2 and 3.
 */
package app.fiscal4;

import net.lorsavia.zw.wiiva.domain.model.FiscalDayStatusType;

// Ordinal lookup table used by switch statements over FiscalDayStatusType.
public abstract class FiscalDayStatusMapping {
    public static final int[] $SwitchMap$net$south17$zw$wiiva$domain$model$FiscalDayStatusType;

    static {
        int[] iArr = new int[FiscalDayStatusType.values().length];
        try {
            // A swallowed NoSuchFieldError leaves a missing constant's slot at 0, as for unlisted
            // constants, instead of failing class setup.
            iArr[FiscalDayStatusType.CLOSED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FiscalDayStatusType.CLOSE_FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FiscalDayStatusType.CLOSE_INITIATED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$net$south17$zw$wiiva$domain$model$FiscalDayStatusType = iArr;
    }
}
