/*
 * Captures a receipt and its view model so ReceiptScreens.BuyerSection can be invoked later as a
 * composable lambda with a Composer and an Integer.
 */
package app.receipt.ui;

import app.core.UnitValue;
import kotlin.jvm.functions.Function2;
import app.bridge2.ComposeHelpers;
import androidx.compose.runtime.Composer;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

public final class ReceiptComposable implements Function2 {
    public final int kind;
    public final Receipt receipt;
    public final ReceiptViewModel viewModel;
    public final int changed;

    public ReceiptComposable(Receipt receipt, ReceiptViewModel receiptViewModel, int i, int iL) {
        this.kind = iL;
        this.receipt = receipt;
        this.viewModel = receiptViewModel;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Both branches make the same call with changedFlags(changed | 1). For example, changed 0
        // gives changedFlags(1), and changed 4 gives changedFlags(5).
        switch (this.kind) {
            case 0:
                int flags = ComposeHelpers.changedFlags(this.changed | 1);
                ReceiptScreens.BuyerSection(this.receipt, this.viewModel, composer, flags);
                break;
            default:
                int flags2 = ComposeHelpers.changedFlags(this.changed | 1);
                ReceiptScreens.BuyerSection(this.receipt, this.viewModel, composer, flags2);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
