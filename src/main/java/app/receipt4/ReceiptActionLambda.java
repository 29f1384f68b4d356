/*
 * Re-invokes one of two totals composables with four captured values: id 0 calls renderTotals and
 * any other id calls renderPaymentTotals.
 */
package app.receipt4;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import uk.b0_2;

public final class ReceiptActionLambda implements Function2 {
    public final int $r8$classId;
    public final double f$0;
    public final int f$1;
    public final int f$2;
    public final String f$3;

    /**
     * The fifth argument is accepted but not stored.
     */
    public ReceiptActionLambda(double value, int first, int second, String text, int unused, int classId) {
        this.$r8$classId = classId;
        this.f$0 = value;
        this.f$1 = first;
        this.f$2 = second;
        this.f$3 = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        kotlin.Unit unit = b0_2.a;
        switch (this.$r8$classId) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The changed argument is unboxed and dropped, and p2.b_2.A(1) is passed in its
                // place.
                ReceiptScreensKt.renderTotals(this.f$0, this.f$1, this.f$2, this.f$3, composer, p2.b_2.A(1));
                return unit;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ReceiptScreensKt.renderPaymentTotals(this.f$0, this.f$1, this.f$2, this.f$3, composer, p2.b_2.A(1));
                return unit;
            }
        }
    }
}
