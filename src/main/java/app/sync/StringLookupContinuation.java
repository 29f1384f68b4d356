/*
 * Holds resume state for JournalEntryRepository.fetchPage, with a String key slot. invokeSuspend
 * records result, marks label and calls fetchPage again with null and this object.
 */
package app.sync;

import al.c_2;

public final class StringLookupContinuation extends c_2 {
   public Object result;
   public int label;
   public String key;
   public final JournalEntryRepository gateway;

   public StringLookupContinuation(JournalEntryRepository gateway, c_2 completion) {
      super(completion);
      this.gateway = gateway;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      // The outcome is returned as is.
      return this.gateway.fetchPage(null, this);
   }
}
