/*
 * A callback that, when invoked, builds a new SaveReceiptDraft from the captured fragment, cart
 * items, payments, total, reference, customer and two Compose states. It hands that draft to
 * no.z_2.z together with a value the fragment yields through androidx.lifecycle.x0_2.g. All inputs
 * are captured as references at construction, so the lists passed are the same objects the creator
 * supplied.
 */
package app.pos.ui;

import java.math.BigDecimal;
import java.util.List;

import app.animation.SaveReceiptDraft;

import kotlin.jvm.functions.Function0;

import net.lorsavia.zw.wiiva.domain.model.Customer;
import net.lorsavia.zw.wiiva.ui.pos.ConfirmationFragment;

import androidx.compose.runtime.MutableState;

import uk.Unit;

/** @noinspection ALL*/
public final class ConfirmationLambda2 implements Function0 {

    public final ConfirmationFragment fragment;

    public final List items;

    public final List payments;

    public final BigDecimal total;

    public final String reference;

    public final Customer customer;

    public final MutableState stateOne;

    public final MutableState stateTwo;

    public ConfirmationLambda2(final ConfirmationFragment fragment, final List items, final List payments, final BigDecimal total, final String reference, final Customer customer, final MutableState stateOne, final MutableState stateTwo) {
        this.fragment = fragment;
        this.items = items;
        this.payments = payments;
        this.total = total;
        this.reference = reference;
        this.customer = customer;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
    }

    @Override
    public final Object invoke() {
        ConfirmationFragment target = this.fragment;
        // The trailing null given to SaveReceiptDraft and the literal 3 are fixed arguments.
        // invoke returns Unit straight after this call and reports nothing about the draft itself.
        no.z_2.z(androidx.lifecycle.x0_2.g(target), null, null,
                new SaveReceiptDraft(target, this.items, this.payments, this.total, this.reference,
                        this.customer, this.stateOne, this.stateTwo, null), 3);
        return Unit.INSTANCE;
    }
}
