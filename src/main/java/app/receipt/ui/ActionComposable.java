/*
 * Wraps two callbacks as a composable lambda that takes a Composer and an Integer. The kind field
 * selects which screen function receives the two callbacks.
 */
package app.receipt.ui;

import app.core.UnitValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.pos.ui.PosDialogsKt;
import app.purchase.PurchaseScreenKt;
import app.bridge2.ComposeHelpers;
import androidx.compose.runtime.Composer;

public final class ActionComposable implements Function2 {
    public final int kind;
    public final Function0 navigateUp;
    public final Function1 onScan;

    public ActionComposable(Function0 invokable0, Function1 invokable1, int changed, int kind) {
        this.kind = kind;
        this.navigateUp = invokable0;
        this.onScan = invokable1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Kind 0 calls HsCodeInput with changedFlags(7), and kind 1 calls showScaleAlphaDialog
        // with changedFlags(55). Any other value calls PurchaseScreen with changedFlags(1).
        switch (this.kind) {
            case 0:
                int flags = ComposeHelpers.changedFlags(7);
                ReceiptScreens.HsCodeInput(this.navigateUp, this.onScan, composer, flags);
                break;
            case 1:
                int flags2 = ComposeHelpers.changedFlags(55);
                PosDialogsKt.showScaleAlphaDialog(this.navigateUp, this.onScan, composer, flags2);
                break;
            default:
                int flags3 = ComposeHelpers.changedFlags(1);
                PurchaseScreenKt.PurchaseScreen(this.navigateUp, this.onScan, composer, flags3);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
