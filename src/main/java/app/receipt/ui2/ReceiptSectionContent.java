/*
 * Two-level composable wrapper around a payment summary. Variant 0 calls r6_2.a with a modifier
 * chain and shape c from the Shapes composition local, and passes it a nested variant 1 instance
 * as content. Variant 1 calls x4_2.c with a modifier built from the value 8 and a
 * PaymentSummaryContent made from the same amounts, entries, states and callbacks. Every captured
 * value is passed down as the same reference, so both levels work on one entries list and the same
 * MutableState objects.
 */
package app.receipt.ui2;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.payment.ui.r6_2;
import androidx.compose.material3.Shapes;
import app.payment.ui.u5_2;
import app.payment.ui.x4_2;
import androidx.compose.runtime.MutableState;
import uk.Unit;
import androidx.compose.runtime.Composer;
import app.payment.ui.ShapesFields;

public final class ReceiptSectionContent implements Function2 {
    public final int variant;
    public final double firstAmount;
    public final double secondAmount;
    public final ArrayList entries;
    public final MutableState firstState;
    public final MutableState secondState;
    public final Function0 action;
    public final Function2 callback;

    public ReceiptSectionContent(double firstAmount, double secondAmount, ArrayList entries, MutableState firstState, MutableState secondState, Function0 action, Function2 callback, int variant) {
        this.variant = variant;
        this.firstAmount = firstAmount;
        this.secondAmount = secondAmount;
        this.entries = entries;
        this.firstState = firstState;
        this.secondState = secondState;
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                int flags = ((Number) changedArg).intValue();
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // The nested lambda is created under a fixed key by x2.g_2.d and copies every
                    // field, changing only the variant to 1.
                    r6_2.a(androidx.compose.foundation.layout.c_2.p(androidx.compose.foundation.layout.c_2.d(b3.q_2.i, 1.0f)), ShapesFields.c((Shapes) composer.consume(u5_2.a)), 0L, 0L, 0.0f, 0.0f, null, x2.g_2.d(-975283858, new ReceiptSectionContent(this.firstAmount, this.secondAmount, this.entries, this.firstState, this.secondState, this.action, this.callback, 1), composer), composer, 12582918, 124);
                } else composer.skipToGroupEnd();
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                int flags2 = ((Number) changedArg).intValue();
                if (composer2.shouldExecute((flags2 & 3) != 2, flags2 & 1)) {
                    // The summary content is wrapped under its own fixed key and receives all
                    // seven captured values in the same order as this class's fields.
                    x4_2.c(androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.a_2.k(b3.q_2.i, 8), 1.0f), null, null, null, null, x2.g_2.d(984936508, new PaymentSummaryContent(this.firstAmount, this.secondAmount, this.entries, this.firstState, this.secondState, this.action, this.callback), composer2), composer2, 196614, 30);
                } else composer2.skipToGroupEnd();
                return Unit.INSTANCE;
        }
    }
}
