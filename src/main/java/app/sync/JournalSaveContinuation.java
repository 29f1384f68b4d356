/*
 * Holds resume state for JournalEntryRepository.upsertRemote. invokeSuspend records result, sets
 * the top bit of label and calls upsertRemote again with this object.
 */
package app.sync;

import al.c_2;
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.JournalEntryDto;
import uk.o_2;
import zk.a_2;

public final class JournalSaveContinuation extends c_2 {
   public Object result;
   public int label;
   public JournalEntryDto entry;
   public final JournalEntryRepository gateway;

   public JournalSaveContinuation(JournalEntryRepository gateway, c_2 completion) {
      super(completion);
      this.gateway = gateway;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      Object outcome = this.gateway.upsertRemote(null, this);
      // The suspend marker is returned directly, and every other outcome is wrapped by o_2.box.
      return outcome == a_2.COROUTINE_SUSPENDED ? outcome : o_2.box(outcome);
   }
}
