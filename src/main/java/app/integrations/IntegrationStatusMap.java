/*
 * Builds a table from each IntegrationStatus ordinal to a case number from 1 to 5, so code can
 * branch on a status through a plain int lookup.
 */
package app.integrations;

import net.lorsavia.zw.wiiva.domain.model.IntegrationStatus;

public abstract class IntegrationStatusMap {
    public static final int[] $SwitchMap$net$south17$zw$wiiva$domain$model$IntegrationStatus;

    static {
        int[] iArr = new int[IntegrationStatus.values().length];
        // Each slot is filled in its own try, so a constant missing at run time is skipped with
        // its slot left at 0 while the others still fill.
        try {
            iArr[IntegrationStatus.NOT_INSTALLED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            iArr[IntegrationStatus.NEEDS_SETUP.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            iArr[IntegrationStatus.ACTIVE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            iArr[IntegrationStatus.DISABLED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            iArr[IntegrationStatus.ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$net$south17$zw$wiiva$domain$model$IntegrationStatus = iArr;
    }
}
