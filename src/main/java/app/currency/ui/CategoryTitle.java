package app.currency.ui;

import net.lorsavia.zw.wiiva.domain.model.Category;

/**
 * Both branches are identical and show the category's name, so the index does not change the
 * output. The name is read on every run, so a renamed Category shows its new name the next time
 * this body runs.
 */
public final class CategoryTitle implements jl.n_2 {
    public final int caseIndex;
    public final Category category;

    public CategoryTitle(Category category, int index) {
        this.caseIndex = index;
        this.category = category;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.caseIndex) {
            case 0:
                int flags = (Integer) changedArg;
                p2.r_2 composer = (p2.r_2) composerArg;
                if (composer.O(flags & 1, (flags & 3) != 2)) {
                    app.payment.ui.y6_2.b(this.category.getName(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.R();
                }
                return uk.b0_2.a;
            default:
                int flags2 = (Integer) changedArg;
                p2.r_2 composer2 = (p2.r_2) composerArg;
                if (composer2.O(flags2 & 1, (flags2 & 3) != 2)) {
                    app.payment.ui.y6_2.b(this.category.getName(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                } else {
                    composer2.R();
                }
                return uk.b0_2.a;
        }
    }
}
