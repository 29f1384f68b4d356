package app.receipt4;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * kind 0 shows the credit type dialog; every other kind shows the debit type dialog.
 */
public final class ActionBinder implements jl.n_2 {

    public final int kind;

    public final jl.a_2 onDismiss;

    public final jl.k onSelect;

    public final Modifier modifier;

    public final int changed;

    public ActionBinder(jl.a_2 function0, jl.k function1, Modifier modifier, int i, int i2) {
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
                // Bit 0 of changed is set before the flags are passed on.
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
