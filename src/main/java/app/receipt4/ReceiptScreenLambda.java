/*
 * Repeats a call to ReceiptScreensKt.renderPaymentScreen with the debit items state, nine
 * callbacks and the modifier captured at creation. Each invoke reuses those inputs and takes only
 * the composer from the call.
 */
package app.receipt4;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import uk.b0_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.Modifier;

public final class ReceiptScreenLambda implements Function2 {
    public final DebitItemsUiState f$0;
    public final Function0 f$1;
    public final Function1 f$2;
    public final Function2 f$3;
    public final Function2 f$4;
    public final Function1 f$5;
    public final Function0 f$6;
    public final Function0 f$7;
    public final Function0 f$8;
    public final Function0 f$9;
    public final Modifier f$10;
    /**
     * Changed flags captured with the other inputs and forwarded on every invoke.
     */
    public final int f$11;

    public ReceiptScreenLambda(DebitItemsUiState debitItemsUiState, Function0 f$1, Function1 f$2, Function2 f$3, Function2 f$4, Function1 f$5, Function0 f$6, Function0 f$7, Function0 f$8, Function0 f$9, Modifier modifier, int changed) {
        this.f$0 = debitItemsUiState;
        this.f$1 = f$1;
        this.f$2 = f$2;
        this.f$3 = f$3;
        this.f$4 = f$4;
        this.f$5 = f$5;
        this.f$6 = f$6;
        this.f$7 = f$7;
        this.f$8 = f$8;
        this.f$9 = f$9;
        this.f$10 = modifier;
        this.f$11 = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The changed argument of invoke is ignored; f$11 | 1 sets bit 0 before p2.b_2.A, so a
        // saved 4 goes out as 5.
        ReceiptScreensKt.renderPaymentScreen(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, composer, p2.b_2.A(this.f$11 | 1));
        return b0_2.a;
    }
}
