/*
 * Repeats a call to ReceiptScreensKt.renderSubtotal with a captured list, amount and text, passing
 * p2.b_2.A(1) and ignoring the changed argument.
 */
package app.receipt4;

import java.util.List;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import uk.b0_2;

public final class ReceiptSummaryLambda implements Function2 {
    public final List f$0;
    public final double f$1;
    public final String f$2;

    /**
     * The fourth argument is accepted but not stored.
     */
    public ReceiptSummaryLambda(List list, double amount, String text, int unused) {
        this.f$0 = list;
        this.f$1 = amount;
        this.f$2 = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        ReceiptScreensKt.renderSubtotal(this.f$0, this.f$1, this.f$2, composer, p2.b_2.A(1));
        return b0_2.a;
    }
}
