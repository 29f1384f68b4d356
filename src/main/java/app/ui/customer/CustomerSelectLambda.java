/*
 * Click action for a customer card that sends either the whole customer or only its uuid to one of
 * two callbacks, depending on a flag fixed at construction.
 */
package app.ui.customer;

import net.lorsavia.zw.wiiva.domain.model.Customer;

import uk.b0_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CustomerSelectLambda implements Function0 {
    public final boolean useCustomer;
    public final Function1 onCustomer;
    public final Customer customer;
    public final Function1 onUuid;

    public CustomerSelectLambda(boolean useCustomer, Function1 onCustomer, Customer customer, Function1 onUuid) {
        this.useCustomer = useCustomer;
        this.onCustomer = onCustomer;
        this.customer = customer;
        this.onUuid = onUuid;
    }

    @Override
    public final Object invoke() {
        boolean useCustomer = this.useCustomer;
        Customer customer = this.customer;
        // Only one callback runs per click; the other is not called.
        if (useCustomer) {
            onCustomer.invoke(customer);
        } else {
            onUuid.invoke(customer.getUuid());
        }
        return b0_2.a;
    }
}
