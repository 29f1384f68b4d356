/*
 * Captures the arguments for ReceiptScreens.ReceiptTotals so it can be called later as a
 * composable lambda with a Composer and an Integer. invoke forwards every stored value in
 * constructor order, followed by flags derived from changed.
 */
package app.receipt.ui;

import app.core.UnitValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.bridge2.ComposeHelpers;
import androidx.compose.runtime.Composer;

import java.math.BigDecimal;
import java.util.List;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

public final class ComposeBlock implements Function2 {
    public final int kind;
    public final Receipt receipt;
    public final BigDecimal subtotal;
    public final BigDecimal total;
    public final boolean enabled;
    public final String label;
    public final List lines;
    public final Function0 onCancel;
    public final Function0 onConfirm;
    public final Function0 onRetry;
    /**
     * These are the base change flags, and invoke always ORs in 1 before converting. For example,
     * changed 6 gives changedFlags(7), and changed 7 stays changedFlags(7).
     */
    public final int changed;

    /**
     * Stores the references as given. The two BigDecimals become the second and third arguments of
     * ReceiptTotals, and the three callbacks go last in cancel, confirm, retry order.
     */
    public ComposeBlock(Receipt receipt, BigDecimal bigDecimal, BigDecimal bigDecimal2, boolean z, String str, List list, Function0 onCancel, Function0 onConfirm, Function0 onRetry, int changed, int kind) {
        this.kind = kind;
        this.receipt = receipt;
        this.subtotal = bigDecimal;
        this.total = bigDecimal2;
        this.enabled = z;
        this.label = str;
        this.lines = list;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.onRetry = onRetry;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Both branches are identical, so kind does not change the call.
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                int flags = ComposeHelpers.changedFlags(this.changed | 1);
                ReceiptScreens.ReceiptTotals(this.receipt, this.subtotal, this.total, this.enabled, this.label, this.lines, this.onCancel, this.onConfirm, this.onRetry, composer, flags);
                break;
            default:
                ((Integer) obj2).intValue();
                int flags2 = ComposeHelpers.changedFlags(this.changed | 1);
                ReceiptScreens.ReceiptTotals(this.receipt, this.subtotal, this.total, this.enabled, this.label, this.lines, this.onCancel, this.onConfirm, this.onRetry, composer, flags2);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
