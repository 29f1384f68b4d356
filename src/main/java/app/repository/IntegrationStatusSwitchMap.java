/*
 * Maps IntegrationStatus constants to fixed case numbers so that switches branch on stable values
 * rather than raw ordinals.
 */
package app.repository;

import net.lorsavia.zw.wiiva.domain.model.IntegrationStatus;

/**
 * Ordinal lookup table used by switch statements on IntegrationStatus.
 */
public abstract class IntegrationStatusSwitchMap {
    public static final int[] $SwitchMap$net$south17$zw$wiiva$domain$model$IntegrationStatus;

    static {
        // Sized to the runtime enum; a status other than ACTIVE (1) or DISABLED (2) stays 0 and
        // falls to a switch's default branch.
        int[] statuses = new int[IntegrationStatus.values().length];
        try {
            statuses[IntegrationStatus.ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[IntegrationStatus.DISABLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$net$south17$zw$wiiva$domain$model$IntegrationStatus = statuses;
    }
}
