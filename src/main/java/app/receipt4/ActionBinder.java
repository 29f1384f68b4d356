/*
 * Compose callback that replays one of two receipt type dialogs with the arguments it captured,
 * using the composer handed to invoke: kind 0 calls showCreditTypeDialog and any other kind calls
 * showDebitTypeDialog.
 */
package app.receipt4;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionBinder implements Function2 {

    public final int kind;

    public final Function0 onDismiss;

    public final Function1 onSelect;

    public final Modifier modifier;

    /**
     * Both branches pass this value with its lowest bit set through p2.b_2.A before the dialog
     * call.
     */
    public final int changed;

    public ActionBinder(Function0 function0, Function1 function1, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.onDismiss = function0;
        this.onSelect = function1;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.kind) {
            case 0:
                int iUpdateChangedFlags = p2.b_2.A(this.changed | 1);
                ReceiptScreens.showCreditTypeDialog(this.onDismiss, this.onSelect, this.modifier, composer, iUpdateChangedFlags);
                break;
            default:
                int iUpdateChangedFlags2 = p2.b_2.A(this.changed | 1);
                ReceiptScreens.showDebitTypeDialog(this.onDismiss, this.onSelect, this.modifier, composer, iUpdateChangedFlags2);
                break;
        }
        return uk.b0_2.a;
    }
}
