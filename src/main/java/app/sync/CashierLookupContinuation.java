/*
 * Holds resume state for CashierRepository.upsertCashierLocal. invokeSuspend keeps its argument in
 * result, flags label and calls upsertCashierLocal again, returning its outcome unchanged.
 */
package app.sync;

import al.c_2;
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.CashierResponseDto;

public final class CashierLookupContinuation extends c_2 {
   public Object result;
   public int label;
   public CashierResponseDto cashier;
   public final CashierRepository gateway;

   public CashierLookupContinuation(CashierRepository gateway, c_2 completion) {
      super(completion);
      this.gateway = gateway;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      // The first argument is null, so this object is the only data passed on.
      return this.gateway.upsertCashierLocal(null, this);
   }
}
