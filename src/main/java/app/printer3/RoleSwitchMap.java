/*
 * Builds a static table from UserRole ordinals to the numbers 1 to 5, once, when the class is
 * first initialized.
 */
package app.printer3;

import net.lorsavia.zw.wiiva.domain.model.UserRole;

// Maps UserRole ordinals to switch case labels.
public abstract class RoleSwitchMap {
    public static final int[] $SwitchMap$net$south17$zw$wiiva$domain$model$UserRole;
    static {
        // Sized to all roles so unlisted ones stay 0; each assignment is guarded, so a missing
        // constant leaves its slot 0 instead of failing initialization, e.g. OWNER's ordinal holds
        // 1.
        int[] iArr = new int[UserRole.values().length];
        try {
            iArr[UserRole.OWNER.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[UserRole.MANAGER.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[UserRole.ACCOUNTANT.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[UserRole.MEMBER.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[UserRole.AUDITOR.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$net$south17$zw$wiiva$domain$model$UserRole = iArr;
    }
}
