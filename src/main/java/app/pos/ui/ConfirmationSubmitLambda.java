/*
 * A submit callback for the confirmation screen. When invoked, it builds a PostSaleCoroutine from
 * the captured fragment, totals, cash flag, change, tax, reference, items, payments, customer and
 * three Compose states. It passes that coroutine to no.z_2.z along with a value derived from the
 * fragment by androidx.lifecycle.x0_2.g. The variant field only picks the last PostSaleCoroutine
 * argument.
 */
package app.pos.ui;

import java.math.BigDecimal;
import java.util.List;

import kotlin.jvm.functions.Function0;

import net.lorsavia.zw.wiiva.domain.model.Customer;
import net.lorsavia.zw.wiiva.ui.pos.ConfirmationFragment;

import androidx.compose.runtime.MutableState;

import uk.Unit;

/** @noinspection ALL*/
public final class ConfirmationSubmitLambda implements Function0 {

    public final boolean cashFlag;

    public final ConfirmationFragment fragment;

    public final BigDecimal total;

    public final BigDecimal change;

    public final BigDecimal tax;

    public final String reference;

    public final List items;

    public final List payments;

    public final Customer customer;

    public final MutableState stateOne;

    public final MutableState stateTwo;

    public final MutableState stateThree;

    public final int variant;

    /**
     * The parameter order differs from the field order and from the PostSaleCoroutine argument
     * order: tax follows payments there, and cashFlag follows total. Keep the positions aligned
     * when adding or moving values.
     */
    public ConfirmationSubmitLambda(final ConfirmationFragment fragment, final BigDecimal total, final boolean cashFlag, final BigDecimal change, final String reference, final List items, final List payments, final BigDecimal tax, final Customer customer, final MutableState stateOne, final MutableState stateTwo, final MutableState stateThree, final int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.total = total;
        this.cashFlag = cashFlag;
        this.change = change;
        this.reference = reference;
        this.items = items;
        this.payments = payments;
        this.tax = tax;
        this.customer = customer;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
        this.stateThree = stateThree;
    }

    @Override
    public final Object invoke() {
        // Variant 0 passes mode 0. Every other variant, negatives included, falls to the default
        // and passes mode 1, so only two behaviours exist whatever int is stored.
        switch (this.variant) {
            case 0: {
                ConfirmationFragment target = this.fragment;
                no.z_2.z(androidx.lifecycle.x0_2.g(target), null, null,
                        new PostSaleCoroutine(target, this.total, this.cashFlag, this.change,
                                this.reference, this.items, this.payments, this.tax, this.customer,
                                this.stateOne, this.stateTwo, this.stateThree, null, 0), 3);
                break;
            }
            default: {
                ConfirmationFragment target = this.fragment;
                no.z_2.z(androidx.lifecycle.x0_2.g(target), null, null,
                        new PostSaleCoroutine(target, this.total, this.cashFlag, this.change,
                                this.reference, this.items, this.payments, this.tax, this.customer,
                                this.stateOne, this.stateTwo, this.stateThree, null, 1), 3);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
