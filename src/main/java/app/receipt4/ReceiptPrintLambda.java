/*
 * Wraps one receipt for two composable calls chosen by constructor. The one-argument constructor
 * sets id 1, which passes the receipt's invoice number to y6_2.b, and id 0 calls
 * renderReceiptDetails.
 */
package app.receipt4;

import kotlin.jvm.functions.Function2;

import app.payment.ui.y6_2;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

import androidx.compose.runtime.Composer;

import uk.b0_2;

public final class ReceiptPrintLambda implements Function2 {
    public final int $r8$classId;
    public final Receipt f$0;

    public ReceiptPrintLambda(Receipt receipt) {
        this.$r8$classId = 1;
        this.f$0 = receipt;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$r8$classId) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The changed argument is ignored and p2.b_2.A(1) is passed in its place.
                ReceiptScreensKt.renderReceiptDetails(this.f$0, composer, p2.b_2.A(1));
                return b0_2.a;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                // Only id 1 checks the changed flags, skipping the group when the low two bits are
                // 2 and the composer allows it.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Only the invoice number comes from the receipt; every other argument is a
                    // constant.
                    y6_2.b(this.f$0.getInvoiceNo(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return b0_2.a;
                }
                composer.skipToGroupEnd();
                return b0_2.a;
            }
        }
    }

    // The int argument only selects this overload, which renders the receipt details.
    public ReceiptPrintLambda(Receipt receipt, int unused) {
        this.$r8$classId = 0;
        this.f$0 = receipt;
    }
}
