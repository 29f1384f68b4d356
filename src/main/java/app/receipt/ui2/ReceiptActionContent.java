/*
 * Composable lambda that, when invoked with a Composer, renders the add-payment dialog from
 * PaymentDialogsKt, passing the stored action, callback and two amounts through unchanged.
 */
package app.receipt.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import uk.Unit;
import androidx.compose.runtime.Composer;

public final class ReceiptActionContent implements Function2 {
    public final Function0 action;
    public final Function2 callback;
    public final double firstAmount;
    public final double secondAmount;

    public ReceiptActionContent(Function0 action, Function2 callback, double firstAmount, double secondAmount, int flags) {
        this.action = action;
        this.callback = callback;
        this.firstAmount = firstAmount;
        this.secondAmount = secondAmount;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The changed-flags value comes from the constant 7 through p2.b_2.A, and the caller's
        // changedArg is not read.
        int changedFlags = p2.b_2.A(7);
        PaymentDialogsKt.showAddPaymentDialog(this.action, this.callback, this.firstAmount, this.secondAmount, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
