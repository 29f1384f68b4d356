/*
 * Captures every argument of a ComposeUtils.CartReceipt call so the receipt can be drawn later
 * through the two-argument function interface. The constructor only copies its parameters into
 * final fields. invoke takes the Composer from its first argument and forwards the captured values
 * to CartReceipt unchanged and in the same order.
 */
package app.pos.ui;

import java.math.BigDecimal;
import java.util.List;
import net.lorsavia.zw.wiiva.domain.model.Customer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class CartReceiptLambda implements Function2 {
    public final List items;
    public final BigDecimal total;
    public final String note;
    public final Customer customer;
    public final String currencyCode;
    public final List lines;
    /**
     * Declared as Object even though the constructor accepts only a List, so invoke casts it back
     * to List before forwarding; anything stored here must stay a List.
     */
    public final Object payments;
    public final BigDecimal subtotal;
    public final BigDecimal discount;
    public final boolean taxable;
    public final boolean rounded;
    public final boolean printable;
    public final boolean reversed;
    public final Function0 onClose;
    public final Function1 onSelect;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final Function0 onPrint;

    public CartReceiptLambda(List items, BigDecimal total, String note, Customer customer, String currencyCode, List lines, List payments, BigDecimal subtotal, BigDecimal discount, boolean taxable, boolean rounded, boolean printable, boolean reversed, Function0 onClose, Function1 onSelect, Function0 onConfirm, Function0 onCancel, Function0 onPrint, int changed) {
        this.items = items;
        this.total = total;
        this.note = note;
        this.customer = customer;
        this.currencyCode = currencyCode;
        this.lines = lines;
        this.payments = payments;
        this.subtotal = subtotal;
        this.discount = discount;
        this.taxable = taxable;
        this.rounded = rounded;
        this.printable = printable;
        this.reversed = reversed;
        this.onClose = onClose;
        this.onSelect = onSelect;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onPrint = onPrint;
    }

    /**
     * The second argument is not read, because the change flags passed on come from p2.b_2.A(1)
     * instead. The first argument must be a Composer, or the cast throws ClassCastException.
     */
    public final Object invoke(Object x, Object changed) {
        Composer r = (Composer)x;
        int changedFlags = p2.b_2.A(1);
        ComposeUtils.CartReceipt(this.items, total, note, customer, currencyCode, lines, (List) payments, subtotal, discount, taxable, rounded, printable, reversed, onClose, onSelect, onConfirm, onCancel, onPrint, r, changedFlags);
        return uk.b0_2.a;
    }
}
