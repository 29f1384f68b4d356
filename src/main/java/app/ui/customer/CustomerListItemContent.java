package app.ui.customer;

import java.util.List;

import net.lorsavia.zw.wiiva.domain.model.Customer;

import app.bridge2.r_2;
import app.bridge2.t0_2;

import app.print.DispatchLambda;

import uk.b0_2;

/**
 * Builds the card for one index of customers.
 */
public final class CustomerListItemContent implements jl.p_2 {
    public final List customers;
    public final boolean enabled;
    public final jl.k onEdit;
    public final jl.k onDelete;
    public final jl.k onOpen;

    public CustomerListItemContent(List customers, boolean enabled, jl.k onEdit, jl.k onDelete, jl.k onOpen) {
        this.customers = customers;
        this.enabled = enabled;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onOpen = onOpen;
    }

    @Override
    public final Object a(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        r_2 composer = (r_2) obj3;
        int changed = ((Number) obj4).intValue();
        int dirty;
        // When the caller left these bits unset, the item scope is compared: 4 if it changed, 2 if
        // not. Index gets 32 or 16 the same way.
        if ((changed & 6) == 0) {
            dirty = (composer.g(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // The flag is OR-ed into dirty, keeping the scope bits set above.
            dirty |= composer.e(index) ? 32 : 16;
        }
        // 0x93 is 147 and 146 is 0x92, so O's second argument is false only when bits 1, 4 and 7
        // are set and bit 0 is clear.
        if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
            // get throws if index is outside customers.
            Customer customer = (Customer) this.customers.get(index);
            // This group is closed by q(false) below, and the two calls must stay paired.
            composer.W(1440855146);
            boolean enabled = this.enabled;
            boolean enabledChanged = composer.h(enabled);
            jl.k onEdit = this.onEdit;
            // Non-short-circuit | makes every h/g comparison run, so each key is recorded even
            // after one reports a change.
            boolean changed1 = enabledChanged | composer.g(onEdit) | composer.g(customer);
            jl.k onDelete = this.onDelete;
            boolean changed2 = changed1 | composer.g(onDelete);
            Object rememberedClick = composer.L();
            t0_2 empty = p2.m_2.a;
            if (changed2 || rememberedClick == empty) {
                // enabled becomes useCustomer: true sends the Customer to onEdit, false sends its
                // uuid to onDelete.
                rememberedClick = new CustomerSelectLambda(enabled, onEdit, customer, onDelete);
                composer.h0(rememberedClick);
            }
            jl.a_2 onClick = (jl.a_2) rememberedClick;
            jl.k onOpen = this.onOpen;
            boolean changed3 = composer.g(onOpen) | composer.g(customer);
            Object rememberedOpen = composer.L();
            if (changed3 || rememberedOpen == empty) {
                rememberedOpen = new DispatchLambda(onOpen, 7, customer);
                composer.h0(rememberedOpen);
            }
            jl.a_2 onOpenClick = (jl.a_2) rememberedOpen;
            // A uuid "abc" yields the tag "customerCard_abc".
            String tag = "customerCard_" + customer.getUuid();
            CustomerScreens.CustomerCard(customer, onClick, onOpenClick, androidx.compose.ui.platform.a_2.a(b3.q_2.i, tag), composer, 0);
            composer.q(false);
        } else {
            composer.R();
        }
        return b0_2.a;
    }
}
