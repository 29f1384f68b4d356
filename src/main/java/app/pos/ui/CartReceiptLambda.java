package app.pos.ui;

import java.math.BigDecimal;
import java.util.List;
import net.lorsavia.zw.wiiva.domain.model.Customer;
import androidx.compose.runtime.Composer;

/**
 * Captures every argument of ComposeUtils.CartReceipt so the call can be made later with a
 * composer.
 */
public final class CartReceiptLambda implements jl.n_2 {
    public final List items;
    public final BigDecimal total;
    public final String note;
    public final Customer customer;
    public final String currencyCode;
    public final List lines;
    /**
     * Stored as Object although the constructor takes a List, and cast back to List when
     * CartReceipt is called.
     */
    public final Object payments;
    public final BigDecimal subtotal;
    public final BigDecimal discount;
    public final boolean taxable;
    public final boolean rounded;
    public final boolean printable;
    public final boolean reversed;
    public final jl.a_2 onClose;
    public final jl.k onSelect;
    public final jl.a_2 onConfirm;
    public final jl.a_2 onCancel;
    public final jl.a_2 onPrint;

    /**
     * The trailing changed argument is not stored.
     */
    public CartReceiptLambda(List items, BigDecimal total, String note, Customer customer, String currencyCode, List lines, List payments, BigDecimal subtotal, BigDecimal discount, boolean taxable, boolean rounded, boolean printable, boolean reversed, jl.a_2 onClose, jl.k onSelect, jl.a_2 onConfirm, jl.a_2 onCancel, jl.a_2 onPrint, int changed) {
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

    public final Object invoke(Object x, Object changed) {
        Composer r = (Composer)x;
        // The changed argument passed to invoke is ignored, and a fixed value from p2.b_2.A(1) is
        // passed on.
        int changedFlags = p2.b_2.A(1);
        ComposeUtils.CartReceipt(this.items, total, note, customer, currencyCode, lines, (List) payments, subtotal, discount, taxable, rounded, printable, reversed, onClose, onSelect, onConfirm, onCancel, onPrint, r, changedFlags);
        return uk.b0_2.a;
    }
}
