/*
 * Holds resume state for JournalEntryRepository.upsertLocal. invokeSuspend stores the incoming
 * value in result, flags label and calls upsertLocal again, passing its outcome straight back.
 */
package app.sync;

import al.c_2;
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.JournalEntryDto;

public final class JournalLookupContinuation extends c_2 {
   public Object result;
   public int label;
   public JournalEntryDto entry;
   public final JournalEntryRepository gateway;

   public JournalLookupContinuation(JournalEntryRepository gateway, c_2 completion) {
      super(completion);
      this.gateway = gateway;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      // Besides this object, only null is passed, and the outcome is not boxed.
      return this.gateway.upsertLocal(null, this);
   }
}
