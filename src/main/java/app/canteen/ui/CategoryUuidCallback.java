/*
 * Zero-argument action that reads the uuid of the captured Category and passes it to the captured
 * one-argument callback, then returns Unit.
 */
package app.canteen.ui;

import net.lorsavia.zw.wiiva.domain.model.Category;

import basics.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CategoryUuidCallback implements Function0 {
    public final int caseIndex;
    public final Function1 callback;
    public final Category category;

    public CategoryUuidCallback(Function1 callback, Category category, int _case) {
        this.caseIndex = _case;
        this.callback = callback;
        this.category = category;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same work, so caseIndex does not change the result. The uuid is
        // read each time invoke runs, not at construction.
        switch (this.caseIndex) {
            case 0:
                String uuid = this.category.getUuid();
                this.callback.invoke(uuid);
                return Unit.INSTANCE;
            default:
                String uuid2 = this.category.getUuid();
                this.callback.invoke(uuid2);
                return Unit.INSTANCE;
        }
    }
}
