/*
 * Renders a category's name through app.payment.ui.y6_2.b unless the composer skips the group.
 */
package app.currency.ui;

import net.lorsavia.zw.wiiva.domain.model.Category;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class CategoryTitle implements Function2 {
    public final int caseIndex;
    public final Category category;

    /**
     * Stores the given index as caseIndex; case 0 and every other value run the same body.
     */
    public CategoryTitle(Category category, int index) {
        this.caseIndex = index;
        this.category = category;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.caseIndex) {
            case 0:
                int flags = (Integer) changedArg;
                Composer composer = (Composer) composerArg;
                // The first argument is false only when the low two bits of flags are 2 (flags 2
                // gives false, flags 0 or 3 gives true); when the body is skipped, skipToGroupEnd
                // runs instead so the group is still closed.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    app.payment.ui.y6_2.b(this.category.getName(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return uk.b0_2.a;
            default:
                int flags2 = (Integer) changedArg;
                Composer composer2 = (Composer) composerArg;
                if (composer2.shouldExecute((flags2 & 3) != 2, flags2 & 1)) {
                    app.payment.ui.y6_2.b(this.category.getName(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                } else {
                    composer2.skipToGroupEnd();
                }
                return uk.b0_2.a;
        }
    }
}
