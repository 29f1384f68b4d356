/*
 * Holds resume state for ReceiptRepository.upsertRemoteEntity, with slots for a ReceiptInsertDto
 * and a ReceiptResponseDto. invokeSuspend records result, sets the top bit of label and calls
 * upsertRemoteEntity again with this object.
 */
package app.sync;

import al.c_2;
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.ReceiptInsertDto;
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.ReceiptResponseDto;
import uk.o_2;
import zk.a_2;

public final class ReceiptInsertContinuation extends c_2 {
   public ReceiptInsertDto insertDto;
   public Object result;
   public int label;
   public ReceiptResponseDto response;
   public final ReceiptRepository gateway;

   public ReceiptInsertContinuation(ReceiptRepository gateway, c_2 completion) {
      super(completion);
      this.gateway = gateway;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      Object outcome = this.gateway.upsertRemoteEntity(null, this);
      // COROUTINE_SUSPENDED is returned directly; any other outcome is wrapped by o_2.box.
      return outcome == a_2.COROUTINE_SUSPENDED ? outcome : o_2.box(outcome);
   }
}
