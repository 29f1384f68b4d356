/*
 * Holds resume state for CashierRepository.upsertCashierRemote. invokeSuspend records the incoming
 * value in result, marks label and calls upsertCashierRemote again with this object.
 */
package app.sync;

import al.c_2;
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.CashierResponseDto;
import uk.o_2;
import zk.a_2;

public final class CashierSaveContinuation extends c_2 {
   public Object result;
   public int label;
   public CashierResponseDto cashier;
   public final CashierRepository gateway;

   public CashierSaveContinuation(CashierRepository gateway, c_2 completion) {
      super(completion);
      this.gateway = gateway;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      Object outcome = this.gateway.upsertCashierRemote(null, this);
      // Only the suspend marker skips o_2.box.
      return outcome == a_2.COROUTINE_SUSPENDED ? outcome : o_2.box(outcome);
   }
}
