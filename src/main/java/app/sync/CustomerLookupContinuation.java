/*
 * Holds resume state for CustomerRepository.saveCustomerLocal. invokeSuspend keeps its argument in
 * result, marks label and calls saveCustomerLocal again, returning its outcome as is.
 */
package app.sync;

import al.c_2;
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.CustomerDto;

public final class CustomerLookupContinuation extends c_2 {
   public Object result;
   public int label;
   public CustomerDto customer;
   public final CustomerRepository gateway;

   public CustomerLookupContinuation(CustomerRepository gateway, c_2 completion) {
      super(completion);
      this.gateway = gateway;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      // The first argument is null, so this object is the only data passed on.
      return this.gateway.saveCustomerLocal(null, this);
   }
}
