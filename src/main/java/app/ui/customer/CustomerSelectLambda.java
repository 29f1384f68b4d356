package app.ui.customer;

import net.lorsavia.zw.wiiva.domain.model.Customer;

import uk.b0_2;

/**
 * Click action for one customer card.
 */
public final class CustomerSelectLambda implements jl.a_2 {
    public final boolean useCustomer;
    public final jl.k onCustomer;
    public final Customer customer;
    public final jl.k onUuid;

    public CustomerSelectLambda(boolean useCustomer, jl.k onCustomer, Customer customer, jl.k onUuid) {
        this.useCustomer = useCustomer;
        this.onCustomer = onCustomer;
        this.customer = customer;
        this.onUuid = onUuid;
    }

    @Override
    public final Object invoke() {
        boolean useCustomer = this.useCustomer;
        Customer customer = this.customer;
        // When useCustomer is true the whole Customer goes to onCustomer. Otherwise only getUuid()
        // goes to onUuid, so customer must be non-null there.
        if (useCustomer) {
            onCustomer.invoke(customer);
        } else {
            onUuid.invoke(customer.getUuid());
        }
        return b0_2.a;
    }
}
