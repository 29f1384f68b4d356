/*
 * Two composable lambdas share one class and pick their body by the id given at construction. Id 0
 * passes AppIcons.delete() and the text "Delete" to i3_2.b. Any other id passes the text "Connect
 * to Valsalia" to y6_2.b. Both return Unit.
 */
package app.exchangerate;

import app.printsync.AppIcons;

import kotlin.jvm.functions.Function2;

import app.payment.ui.i3_2;
import app.payment.ui.y6_2;

import androidx.compose.runtime.Composer;

import stdlib.Unit;

public final class DeleteOrConnectAction implements Function2 {
    public final int $r8$classId;

    public DeleteOrConnectAction(int $r8$classId) {
        this.$r8$classId = $r8$classId;
    }

    @Override
    public final Object invoke(Object $composer, Object num) {
        switch (this.$r8$classId) {
            case 0: {
                Composer composer = (Composer) $composer;
                int changed = (Integer) num;
                // The low two bits of changed equal 2 when the caller reports no change. In that
                // case shouldExecute may decline, and the group is skipped rather than drawn
                // again.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    i3_2.b(AppIcons.delete(), "Delete", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) $composer;
                int changed = (Integer) num;
                // Same skip rule as the delete branch. The trailing constants are passed through
                // to y6_2.b as they stand.
                if (composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
                    y6_2.b("Connect to Valsalia", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 6, 0, 262142);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
