/*
 * Handles three callbacks of the credit items screen, picked by $r8$classId: case 0 composes the
 * screen, case 1 takes a typed quantity for a line, and any other id takes a typed amount. Both
 * entry branches read the current CreditItemsUiState from the view model's uiState flow and build
 * a CreditLineAmountMapper for the line at the given index. They then write back the state that
 * ReceiptScreensKt.withToggledLine returns.
 */
package app.receipt4;

import app.composables.ComposableContentLambda;

import kotlin.jvm.functions.Function2;

import net.lorsavia.zw.wiiva.ui.receipt.detail.CreditItemsFragment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.util.bb_2;

import app.printsync.ScreenContainerKt;

import uk.b0_2;

public final class CreditItemsLambda implements Function2 {
    public final int $r8$classId;
    public final CreditItemsFragment f$0;

    public CreditItemsLambda(CreditItemsFragment creditItemsFragment, int classId) {
        this.$r8$classId = classId;
        this.f$0 = creditItemsFragment;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        kotlin.Unit unit = b0_2.a;
        int i = this.$r8$classId;
        CreditItemsFragment creditItemsFragment = this.f$0;
        switch (i) {
            case 0: {
                Composer composer = (Composer) first;
                int intValue = (Integer) second;
                // The body runs unless the low two bits of the changed flags equal 2 and the
                // composer lets it skip; a skipped call must still call skipToGroupEnd so the
                // composition stays in step.
                if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // The view model's uiStateFlow goes with the composer to p2.b_2.l, and
                // ComposableContentLambda (id 8) captures the MutableState that comes back.
                MutableState uiState = p2.b_2.l(creditItemsFragment.getViewModel().uiStateFlow, composer);
                ScreenContainerKt.ScreenContainer(x2.g_2.d(-1534748644, new ComposableContentLambda(creditItemsFragment, 8, uiState), composer), composer, 6);
                return unit;
            }
            case 1: {
                // Quantity entered for a line: clamp it and derive the amount.
                int index = (Integer) first;
                double doubleValue = (Double) second;
                MutableStateFlow stateFlow = creditItemsFragment.getViewModel().uiState;
                CreditItemsUiState creditItemsUiState = (CreditItemsUiState) stateFlow.getValue();
                // An index outside the line list leaves the state untouched and shows no error.
                if (index >= 0 && index < creditItemsUiState.creditLines.size()) {
                    CreditLineItem creditLineItem = (CreditLineItem) creditItemsUiState.creditLines.get(index);
                    double quantity = bb_2.a(doubleValue, 0.0d, creditLineItem.getLeftToCredit());
                    double amount = creditLineItem.amountFor(quantity);
                    double maxQuantity = creditLineItem.getLeftToCredit();
                    // The flag and the error text test the raw input, not the value from bb_2.a;
                    // for a line with 3.0 left to credit, typing 5 gives invalid true and the text
                    // Quantity cannot exceed 3.0.
                    boolean invalid = doubleValue > maxQuantity || doubleValue < 0.0d;
                    String error = null;
                    if (doubleValue > maxQuantity) {
                        error = "Quantity cannot exceed " + maxQuantity;
                    } else if (doubleValue < 0.0d) {
                        error = "Quantity cannot be negative";
                    }
                    stateFlow.setValue(ReceiptScreensKt.withToggledLine(creditItemsFragment.getViewModel(), creditItemsUiState, index, new CreditLineAmountMapper(quantity, amount, invalid, error, 1)));
                }
                return unit;
            }
            default: {
                // Amount entered for a line: clamp it and derive the quantity.
                int index = (Integer) first;
                double doubleValue = (Double) second;
                MutableStateFlow stateFlow = creditItemsFragment.getViewModel().uiState;
                CreditItemsUiState creditItemsUiState = (CreditItemsUiState) stateFlow.getValue();
                if (index >= 0 && index < creditItemsUiState.creditLines.size()) {
                    CreditLineItem creditLineItem = (CreditLineItem) creditItemsUiState.creditLines.get(index);
                    // The upper limit is the line's amount for its whole remaining quantity, taken
                    // from amountFor rather than from the price.
                    double maxAmount = creditLineItem.amountFor(creditLineItem.getLeftToCredit());
                    double amount = bb_2.a(doubleValue, 0.0d, maxAmount);
                    // Quantity is amount divided by the line price, so 25.0 at a price of 10.0
                    // gives 2.5; a zero or negative price gives 0 instead of dividing.
                    double quantity = creditLineItem.getLinePrice() > 0.0d ? amount / creditLineItem.getLinePrice() : 0.0d;
                    boolean invalid = doubleValue > maxAmount || doubleValue < 0.0d;
                    String error = null;
                    if (doubleValue > maxAmount) {
                        // The limit goes to a2.c_2.m with the pattern %.2f and the prefix text,
                        // while the quantity branch appends the raw double.
                        error = a2.c_2.m(new Object[]{Double.valueOf(maxAmount)}, 1, "%.2f", "Amount cannot exceed ");
                    } else if (doubleValue < 0.0d) {
                        error = "Amount cannot be negative";
                    }
                    // Both entry branches pass quantity, amount, flag and error in the same order
                    // and differ only in the last argument, 0 here and 1 for quantity entry.
                    stateFlow.setValue(ReceiptScreensKt.withToggledLine(creditItemsFragment.getViewModel(), creditItemsUiState, index, new CreditLineAmountMapper(quantity, amount, invalid, error, 0)));
                }
                return unit;
            }
        }
    }
}
