/*
 * Renders one row of a lazy customer list. It is called with the item scope, the row index, the
 * composer and change flags, and it shows a CustomerCard for the customer at that index, with two
 * click callbacks and a test tag built from the uuid. Each callback is rebuilt only when a value
 * it captures changes.
 */
package app.ui.customer;

import java.util.List;

import net.lorsavia.zw.wiiva.domain.model.Customer;

import androidx.compose.runtime.Composer;

import app.print.DispatchLambda;

import uk.b0_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class CustomerListItemContent implements Function4 {
    public final List customers;
    public final boolean enabled;
    public final Function1 onEdit;
    public final Function1 onDelete;
    public final Function1 onOpen;

    public CustomerListItemContent(List customers, boolean enabled, Function1 onEdit, Function1 onDelete, Function1 onOpen) {
        this.customers = customers;
        this.enabled = enabled;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onOpen = onOpen;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        int dirty;
        // When the caller has not already reported the item scope's state, the composer is asked:
        // 4 means changed and 2 means unchanged. The index bits use 32 and 16 the same way.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // 0x93 keeps bits 0, 1, 4 and 7, and 146 is bits 1, 4 and 7. With changed = 0 and nothing
        // changed, dirty is 2 | 16 = 18, and 18 & 0x93 = 18, which is not 146, so the row still
        // runs; skipping needs bit 7 set by the caller.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            // index must lie inside customers, because List.get throws IndexOutOfBoundsException
            // otherwise.
            Customer customer = (Customer) this.customers.get(index);
            composer.startReplaceGroup(1440855146);
            boolean enabled = this.enabled;
            boolean enabledChanged = composer.changed(enabled);
            Function1 onEdit = this.onEdit;
            // When enabled is true the click calls onEdit with the customer, and otherwise it
            // calls onDelete with the uuid, so a change to any of these four values rebuilds the
            // callback.
            boolean changed1 = enabledChanged | composer.changed(onEdit) | composer.changed(customer);
            Function1 onDelete = this.onDelete;
            boolean changed2 = changed1 | composer.changed(onDelete);
            Object rememberedClick = composer.rememberedValue();
            Object empty = p2.m_2.a;
            if (changed2 || rememberedClick == empty) {
                rememberedClick = new CustomerSelectLambda(enabled, onEdit, customer, onDelete);
                composer.updateRememberedValue(rememberedClick);
            }
            Function0 onClick = (Function0) rememberedClick;
            Function1 onOpen = this.onOpen;
            boolean changed3 = composer.changed(onOpen) | composer.changed(customer);
            Object rememberedOpen = composer.rememberedValue();
            if (changed3 || rememberedOpen == empty) {
                rememberedOpen = new DispatchLambda(onOpen, 7, customer);
                composer.updateRememberedValue(rememberedOpen);
            }
            Function0 onOpenClick = (Function0) rememberedOpen;
            // For a uuid of "42" the tag is "customerCard_42".
            String tag = "customerCard_" + customer.getUuid();
            CustomerScreens.CustomerCard(customer, onClick, onOpenClick, androidx.compose.ui.platform.a_2.a(b3.q_2.i, tag), composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return b0_2.a;
    }
}
