/*
 * Binds an item to a one-argument callback so the pair can be fired with no arguments.
 */
package app.currency.ui;

import net.lorsavia.zw.wiiva.domain.model.Item;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemSelectAction implements Function0 {
    public final int caseIndex;
    public final Function1 callback;
    public final Item item;

    public ItemSelectAction(Function1 function1, Item item, int index) {
        this.caseIndex = index;
        this.callback = function1;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // What the callback receives depends on caseIndex: cases 1 and 2 pass the Item itself,
        // while case 0 and every other index pass only its UUID, so the callback must accept that
        // type.
        switch (this.caseIndex) {
            case 0:
                this.callback.invoke(this.item.getUuid());
                return uk.b0_2.a;
            case 1:
                this.callback.invoke(this.item);
                return uk.b0_2.a;
            case 2:
                this.callback.invoke(this.item);
                return uk.b0_2.a;
            default:
                this.callback.invoke(this.item.getUuid());
                return uk.b0_2.a;
        }
    }
}
