/*
 * Zero-argument callback that passes its stored Combo to a one-argument action and returns b0_2.a.
 */
package app.canteen.ui;

import net.lorsavia.zw.wiiva.domain.model.Combo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uk.b0_2;

public final class ComboAction implements Function0 {
    public final int kind;
    public final Function1 action;
    public final Combo combo;

    public ComboAction(Function1 function1, Combo combo, int i) {
        this.kind = i;
        this.action = function1;
        this.combo = combo;
    }

    @Override
    public final Object invoke() {
        // kind picks a branch, but both branches make the same call, so every kind value behaves
        // the same.
        switch (this.kind) {
            case 0:
                this.action.invoke(this.combo);
                return b0_2.a;
            default:
                this.action.invoke(this.combo);
                return b0_2.a;
        }
    }
}
